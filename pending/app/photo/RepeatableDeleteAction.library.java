// Library code merged into app.photo.RepeatableDeleteAction (moved out unchanged): kind 1 is material3's
// ExposedDropdownMenuBoxScope menuAnchor click lambda (anchor type state := MenuAnchorType(type), then
// onExpandedChange(!expanded)); H.i0_2 = MenuAnchorType (value class). Nothing in the app constructs kind 1; the app
// uses material3's own ExposedDropdownMenuBox.

    public RepeatableDeleteAction(L.c0_2 state, String message, Function1 callback, boolean flag) {
        super(0);
        this.kind = 1;
        this.state = state;
        this.message = message;
        this.callback = callback;
        this.flag = flag;
    }

            default:
                // Kind 1 wraps message in H.i0_2 for state, then passes the negation of flag to
                // callback.
                H.i0_2 newValue = new H.i0_2((String) this.message);
                this.state.setValue(newValue);
                obj = Boolean.valueOf(!this.flag);
                ((Function1) this.callback).invoke(obj);
                return unit;
