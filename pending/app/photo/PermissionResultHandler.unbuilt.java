// Variant 0 of app.photo.PermissionResultHandler, moved here unchanged from the first commit. It is the
// "take a photo for this field key" callback of a form field group (FormGroupConfig; the "source" group first raises
// the saving flag), the same as names.tsv app.photo.FieldCaptureAction. Nothing in the tree constructs it, and it
// cannot compile without BasemapStorage.setSavingFlag / BasemapStorage.takePhoto (the collect screen's photo
// capture, whose body is not in the tree; storage helper's notes). The class now holds only variant 1 (permission
// results of LicenseExportHelper.PermissionPage); whoever writes FieldCaptureAction can take this branch.

    public PermissionResultHandler(FormGroupConfig subject, L.c0_2 statusState, Context context, c.h_2 primary, c.h_2 secondary, L.c0_2 photoUriState, L.c0_2 photoKeyState, L.c0_2 pendingState) {
        super(1);
        this.variant = 0;
        this.subject = subject;
        this.statusState = statusState;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.photoUriState = photoUriState;
        this.photoKeyState = photoKeyState;
        this.pendingState = pendingState;
    }

            case 0:
                String str2 = (String) obj;
                U1.i_2.e(str2, "k");
                // Only the group whose id is "source" raises the saving flag, and it does so
                // before the photo is requested.
                if (U1.i_2.a(((FormGroupConfig) this.subject).id, "source")) {
                    BasemapStorage.setSavingFlag(this.statusState, true);
                }
                BasemapStorage.takePhoto(this.context, (c.h_2) this.primary, (c.h_2) this.secondary, this.photoUriState, this.photoKeyState, this.pendingState, str2);
                break;
