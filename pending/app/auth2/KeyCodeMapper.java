/*
 * Turns an Android KeyEvent into an int action code, using fixed tables chosen by which modifiers
 * are held; 0 means no match. Mode 0 holds the main table for Ctrl, Ctrl+Shift, Shift and
 * unmodified keys. Any other mode checks only Alt and Shift+Alt for four keys, then hands every
 * unmatched event to KeyMapping.keyHandler, which is built around a mode-0 instance of this class.
 */
package app.auth2;

import android.view.KeyEvent;

import app.survey.SurveyRecordUtils;

public final class KeyCodeMapper implements KeyEventHandler {
    /**
     * 0 selects the full table. Every other value selects the Alt table with its fallback.
     */
    public final int mode;

    public KeyCodeMapper(int mode) {
        this.mode = mode;
    }

    /**
     * Each branch compares the key with app.auth2.S_2 constants through o0.a_2.a and returns the
     * first code that matches. The same key gives a different code for each modifier set: the
     * S_2.i key yields 1 alone and 27 with Shift, and in a non-zero mode 9 with Alt or 41 with
     * Shift+Alt.
     */
    @Override
    public final int mapKey(KeyEvent event) {
        int result = 0;
        long key;
        switch (this.mode) {
            case 0: {
                // Reading the field makes sure CtrlPressedFunction is initialized.
                int ctrlMode = CtrlPressedFunction.CTRL_MODE;
                // With Ctrl and Shift held together this whole block is skipped, leaving only the
                // single S_2.g check at the end.
                if (!event.isCtrlPressed() || !event.isShiftPressed()) {
                    if (event.isCtrlPressed()) {
                        // The Ctrl table reads the key through o0.c_2.G, while the other branches
                        // pack getKeyCode with SurveyRecordUtils.packIntToLong.
                        long code = o0.c_2.G(event);
                        if (o0.a_2.a(code, app.auth2.S_2.b) || o0.a_2.a(code, app.auth2.S_2.q)) {
                            return 17;
                        }
                        // S_2.d leaves this block and reaches the shared return of 18 below. S_2.q
                        // was already taken above as 17.
                        if (!o0.a_2.a(code, app.auth2.S_2.d)) {
                            if (o0.a_2.a(code, app.auth2.S_2.f)) {
                                return 19;
                            }
                            if (o0.a_2.a(code, app.auth2.S_2.a)) {
                                return 26;
                            }
                            if (o0.a_2.a(code, app.auth2.S_2.e)) {
                                return 47;
                            }
                            if (o0.a_2.a(code, app.auth2.S_2.g)) {
                                result = 46;
                            }
                            return result;
                        }
                    } else if (event.isCtrlPressed()) {
                        return result;
                    } else if (event.isShiftPressed()) {
                        key = SurveyRecordUtils.packIntToLong(event.getKeyCode());
                        if (o0.a_2.a(key, app.auth2.S_2.i)) {
                            return 27;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.j)) {
                            return 28;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.k)) {
                            return 29;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.l)) {
                            return 30;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.m)) {
                            return 31;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.n)) {
                            return 32;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.o)) {
                            return 39;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.p)) {
                            return 40;
                        }
                        if (!o0.a_2.a(key, app.auth2.S_2.q)) {
                            return result;
                        }
                    } else {
                        // With no modifier held this is the widest table. S_2.u drops through to
                        // the shared 18, and unmatched keys give 0.
                        key = SurveyRecordUtils.packIntToLong(event.getKeyCode());
                        if (o0.a_2.a(key, app.auth2.S_2.i)) {
                            return 1;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.j)) {
                            return 2;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.k)) {
                            return 11;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.l)) {
                            return 12;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.m)) {
                            return 13;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.n)) {
                            return 14;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.o)) {
                            return 7;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.p)) {
                            return 8;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.r)) {
                            return 44;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.s)) {
                            return 20;
                        }
                        if (o0.a_2.a(key, app.auth2.S_2.t)) {
                            return 21;
                        }
                        if (!o0.a_2.a(key, app.auth2.S_2.u)) {
                            if (o0.a_2.a(key, app.auth2.S_2.v)) {
                                return 19;
                            }
                            if (o0.a_2.a(key, app.auth2.S_2.w)) {
                                return 17;
                            }
                            if (o0.a_2.a(key, app.auth2.S_2.x)) {
                                result = 45;
                            }
                            return result;
                        }
                    }
                    // Shared exit for Ctrl with S_2.d, Shift with S_2.q and the unmodified S_2.u
                    // key.
                    return 18;
                }
                // Reached only with both Ctrl and Shift held. result is still 0 here, so every key
                // except S_2.g maps to 0.
                if (!o0.a_2.a(SurveyRecordUtils.packIntToLong(event.getKeyCode()), app.auth2.S_2.g)) {
                    return result;
                }
                return 47;
            }
            default:
                // Shift+Alt is tested before Alt alone, so the Alt-only table sees only events
                // without Shift. Unlisted keys leave result at 0.
                if (event.isShiftPressed() && event.isAltPressed()) {
                    key = SurveyRecordUtils.packIntToLong(event.getKeyCode());
                    if (o0.a_2.a(key, app.auth2.S_2.i)) {
                        result = 41;
                    } else if (o0.a_2.a(key, app.auth2.S_2.j)) {
                        result = 42;
                    } else if (o0.a_2.a(key, app.auth2.S_2.k)) {
                        result = 33;
                    } else if (o0.a_2.a(key, app.auth2.S_2.l)) {
                        result = 34;
                    }
                } else if (event.isAltPressed()) {
                    key = SurveyRecordUtils.packIntToLong(event.getKeyCode());
                    if (o0.a_2.a(key, app.auth2.S_2.i)) {
                        result = 9;
                    } else if (o0.a_2.a(key, app.auth2.S_2.j)) {
                        result = 10;
                    } else if (o0.a_2.a(key, app.auth2.S_2.k)) {
                        result = 15;
                    } else if (o0.a_2.a(key, app.auth2.S_2.l)) {
                        result = 16;
                    }
                }
                // A 0 here passes the event to the shared handler. That covers an Alt miss and any
                // event without Alt, such as Shift alone with S_2.i.
                return result == 0 ? KeyMapping.keyHandler.mapKey(event) : result;
        }
    }
}
