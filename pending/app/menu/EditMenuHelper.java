/*
 * Holds four optional edit callbacks and keeps an Android options menu in step with them.
 * syncEditItem adds an edit item when its callback is set and the item is absent, and removes it
 * when the callback is null but the item is still present. addEditItem turns an item value into a
 * menu id through HashUtils.toId and picks the matching system string for the title.
 */
package app.menu;

import android.view.Menu;

import editing.EditHost;

import errors.UnknownBranchException;

import geometry.TileBounds;

import kotlin.jvm.functions.Function0;

import util.HashUtils;

public final class EditMenuHelper {
    public Function0 copyAction;
    public Function0 cutAction;
    public final Function0 host;
    public Function0 pasteAction;
    public TileBounds mode = TileBounds.DEFAULT;
    public Function0 selectAllAction;

    public EditMenuHelper(EditHost editHost) {
        this.host = editHost;
        this.copyAction = null;
        this.cutAction = null;
        this.pasteAction = null;
        this.selectAllAction = null;
    }

    public static void addEditItem(int item, Menu menu) {
        int id;
        // Only ids 0 to 3 are mapped, to copy, paste, cut and select all; any other id throws
        // UnknownBranchException, so a new edit item needs its own case here.
        switch (HashUtils.toId(item)) {
            case 0:
                id = android.R.string.copy;
                break;
            case 1:
                id = android.R.string.paste;
                break;
            case 2:
                id = android.R.string.cut;
                break;
            case 3:
                id = android.R.string.selectAll;
                break;
            default:
                throw new UnknownBranchException();
        }
        // The id doubles as the sort order, so the items appear as copy, paste, cut, select all;
        // action flag 1 shows each item in the app bar when there is room.
        menu.add(0, HashUtils.toId(item), HashUtils.toId(item), id).setShowAsAction(1);
    }

    // Adds the item when a callback is set, removes it when the callback is gone.
    public static void syncEditItem(Menu menu, int item, Function0 callback) {
        // Because both branches check findItem first, repeated calls with the same callback never
        // add the same id twice.
        if (callback != null && menu.findItem(HashUtils.toId(item)) == null) {
            addEditItem(item, menu);
        } else if (callback == null && menu.findItem(HashUtils.toId(item)) != null) {
            menu.removeItem(HashUtils.toId(item));
        }
    }
}
