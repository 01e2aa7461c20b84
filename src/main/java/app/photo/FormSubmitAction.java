package app.photo;

import android.content.Context;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.dxf.NamedItem;
import app.map.MapHelpers;
import app.survey.CollectScreenKt;
import app.survey.FormGroupConfig;
import app.survey.NameValidator;
import app.survey.NavTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * One class carries three actions. `state` records which constructor ran, and that decides what
 * each shared field holds and which branch runs. The casts in invoke only hold for fields set by
 * the matching constructor. Variant 0 is "拍照" of a form group's photo section.
 */
public final class FormSubmitAction extends Lambda implements Function0 {
    public final int state;
    public final MutableState mode;
    public final MutableState section;
    public final MutableState unit;
    public final MutableState address;
    public final Object source;
    public final Object errorName;
    public final Object errorPhone;
    public final Object errorUnit;
    public final Object errorAddress;

    /**
     * Variant 0, photo capture: errorName holds the key, errorPhone the context, and errorUnit and
     * errorAddress the camera and camera-permission launchers; mode is the camera-series flag,
     * section, unit and address the pending photo key, the camera uri and the message.
     */
    public FormSubmitAction(FormGroupConfig formGroupConfig, String key, MutableState mode, Context context, ManagedActivityResultLauncher firstLauncher, ManagedActivityResultLauncher secondLauncher, MutableState section, MutableState unit, MutableState address) {
        super(0);
        this.state = 0;
        this.source = formGroupConfig;
        this.errorName = key;
        this.mode = mode;
        this.errorPhone = context;
        this.errorUnit = firstLauncher;
        this.errorAddress = secondLauncher;
        this.section = section;
        this.unit = unit;
        this.address = address;
    }

    /**
     * Variant 1, form submit (the "本机信息设置" dialog): mode, section, unit and address hold the name, phone, unit
     * and surveyor-code inputs, the four error states receive the messages, and the store gets (code, name, phone,
     * unit).
     */
    public FormSubmitAction(Function4 submitRepository, MutableState mode, MutableState section, MutableState unit, MutableState address, MutableState errorName, MutableState errorPhone, MutableState errorUnit, MutableState errorAddress) {
        super(0);
        this.state = 1;
        this.source = submitRepository;
        this.mode = mode;
        this.section = section;
        this.unit = unit;
        this.address = address;
        this.errorName = errorName;
        this.errorPhone = errorPhone;
        this.errorUnit = errorUnit;
        this.errorAddress = errorAddress;
    }

    /**
     * Variant 2, tab switch: errorAddress is an int counter, not a message state.
     */
    public FormSubmitAction(MutableState mode, MutableState section, MutableState unit, MutableState address, MutableState source, MutableState errorName, MutableState errorPhone, MutableState errorUnit, MutableIntState errorAddress) {
        super(0);
        this.state = 2;
        this.mode = mode;
        this.section = section;
        this.unit = unit;
        this.address = address;
        this.source = source;
        this.errorName = errorName;
        this.errorPhone = errorPhone;
        this.errorUnit = errorUnit;
        this.errorAddress = errorAddress;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0: {
                // Only the group whose id is exactly "source" starts a camera series first. Every
                // other group starts capture without it.
                if (Intrinsics.areEqual(((FormGroupConfig) this.source).id, "source")) {
                    this.mode.setValue(Boolean.TRUE);
                }
                CollectScreenKt.takePhoto((Context) this.errorPhone, (ManagedActivityResultLauncher) this.errorUnit, (ManagedActivityResultLauncher) this.errorAddress, this.section, this.unit, this.address, (String) this.errorName);
                return Unit.INSTANCE;
            }
            case 1: {
                // Validate every field first; submit only when no error is left.
                String name = (String) this.mode.getValue();
                String nameError;
                if (StringsKt.isBlank(name)) {
                    nameError = "\u8c03\u67e5\u5458\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a";
                } else if (!NameValidator.isChineseName(name)) {
                    nameError = "\u8c03\u67e5\u5458\u59d3\u540d\u5fc5\u987b\u586b\u5199\u4e2d\u6587";
                } else {
                    nameError = null;
                }
                String phoneError;
                if (StringsKt.isBlank((String) this.section.getValue())) {
                    phoneError = "\u7535\u8bdd\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a";
                } else {
                    phoneError = null;
                }
                String unitError = null;
                if (StringsKt.isBlank((String) this.unit.getValue())) {
                    unitError = "\u6d4b\u7ed8\u5355\u4f4d\u4e0d\u80fd\u4e3a\u7a7a";
                }
                // A null result is taken as an accepted address, like the null messages above.
                String addressError = MapHelpers.validateSurveyorCode((String) this.address.getValue());
                ((MutableState) this.errorName).setValue(nameError);
                ((MutableState) this.errorPhone).setValue(phoneError);
                ((MutableState) this.errorUnit).setValue(unitError);
                ((MutableState) this.errorAddress).setValue(addressError);
                // All four error states were just overwritten, so messages from an earlier attempt
                // clear once a field passes. Submit runs only when every one of them is null.
                if (nameError == null && phoneError == null && unitError == null && addressError == null) {
                    // The values are read from the states again and trimmed. Submit takes them as
                    // code, name, phone, unit, which is not the order they were checked in.
                    String trimmedAddress = StringsKt.trim((String) this.address.getValue()).toString();
                    String trimmedName = StringsKt.trim((String) this.mode.getValue()).toString();
                    String trimmedPhone = StringsKt.trim((String) this.section.getValue()).toString();
                    String trimmedUnit = StringsKt.trim((String) this.unit.getValue()).toString();
                    ((Function4) this.source).invoke(trimmedAddress, trimmedName, trimmedPhone, trimmedUnit);
                }
                return Unit.INSTANCE;
            }
            default: {
                // On the map screen a selected draft is handed over before switching tabs.
                if (Intrinsics.areEqual((String) this.mode.getValue(), "map")) {
                    NamedItem selected = (NamedItem) this.section.getValue();
                    // A null selection compares as null, so it never matches "DRAFT".
                    if (Intrinsics.areEqual(selected != null ? selected.collectStatus : null, "DRAFT")) {
                        NamedItem draft = (NamedItem) this.section.getValue();
                        this.unit.setValue(draft);
                        String addressValue = (String) this.address.getValue();
                        ((MutableState) this.source).setValue(addressValue);
                        // The draft is moved into unit and the selection is cleared, so it stays
                        // in one state only.
                        this.section.setValue(null);
                    }
                }
                ((MutableState) this.errorName).setValue(Boolean.FALSE);
                ((MutableState) this.errorPhone).setValue(null);
                // This runs in every mode: errorName becomes false, errorPhone is cleared and the
                // tab becomes MANAGEMENT.
                NavTab tab = NavTab.MANAGEMENT;
                ((MutableState) this.errorUnit).setValue(tab);
                MutableIntState counter = (MutableIntState) this.errorAddress;
                // Incremented on every call, so its value changes even when the states above
                // already held these values.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
