// NOT BUILT YET: app.photo.ResetAction kind 0 (its invoke() branch), moved out of ResetAction.java unchanged; it goes
// back before case 1 once it compiles. Its caller is the collect form's save dialog (pending/app/photo/
// ProjectionPanel.java, point detail / collect form issue), and it needs BasemapStorage.setProcessingFlag, a member of
// the missing collect screen.

            case 0:
                this.primary.setValue(null);
                BasemapStorage.setProcessingFlag(this.secondary, false);
                return Unit.INSTANCE;
