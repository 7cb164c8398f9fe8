/*
 * No-argument action that runs one of eight editor operations on the captured EditorController,
 * chosen by id. Ids 0 to 3 clear, focus, show or hide and return TRUE. Ids 4 to 6 show, hide or
 * clear, then call notifyChanged and return Unit.
 */
package app.ui;

public final class EditorActionCallback extends ArityLambda implements ClickAction {

    public final int id;
    public final EditorController editor;

    public EditorActionCallback(EditorController editor, int id) {
        super(0);
        this.id = id;
        this.editor = editor;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                this.editor.clear();
                return Boolean.TRUE;
            }
            case 1: {
                this.editor.setFocus(true);
                return Boolean.TRUE;
            }
            case 2: {
                this.editor.show(true);
                return Boolean.TRUE;
            }
            case 3: {
                this.editor.hide();
                return Boolean.TRUE;
            }
            case 4: {
                EditorController ref = this.editor;
                ref.show(true);
                ref.notifyChanged();
                return UnitValue.INSTANCE;
            }
            case 5: {
                EditorController ref = this.editor;
                ref.hide();
                ref.notifyChanged();
                return UnitValue.INSTANCE;
            }
            case 6: {
                EditorController ref = this.editor;
                ref.clear();
                ref.notifyChanged();
                return UnitValue.INSTANCE;
            }
            default: {
                EditorController ref = this.editor;
                // Any other id selects all text. The packed range runs from 0 to the current text
                // length, for example 0 and 12 for a 12-character text. The new value goes to
                // onValueChange. The controller's own value then takes the new selection through
                // copy, and focus is requested last.
                DefaultOperand created = EditorController.create(ref.getValue().content, TimeUtils.pack(0, ref.getValue().content.text.length()));
                ref.onValueChange.invoke(created);

                DefaultOperand current = ref.value;
                ref.value = DefaultOperand.copy(current, null, created.selection, 5);
                ref.setFocus(true);
                return UnitValue.INSTANCE;
            }
        }
    }
}
