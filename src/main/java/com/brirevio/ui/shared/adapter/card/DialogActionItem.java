/*
 * Dialog model that holds a title, a message and two actions, one for closing and one for the main
 * button, and exposes them through getters. It overrides no binding and passes a null card to the
 * base.
 */
package com.brirevio.ui.shared.adapter.card;

/**
 * @property closeAction         Action for clicking the close
 * @property mainAction          Action for clicking the action
 */
public final class DialogActionItem extends BaseCard {
    private final kotlin.jvm.functions.Function0<kotlin.Unit> closeAction;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> mainAction;
    private final String title;
    private final String message;

    /**
     * Parameter order differs from field order: closeAction comes first and mainAction last, with
     * title and message between them.
     */
    public DialogActionItem(kotlin.jvm.functions.Function0<kotlin.Unit> closeAction, String title, String message, kotlin.jvm.functions.Function0<kotlin.Unit> mainAction) {
        super(0, 0, null, 7, null);
        this.closeAction = closeAction;
        this.title = title;
        this.message = message;
        this.mainAction = mainAction;
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getCloseAction() {
        return this.closeAction;
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getMainAction() {
        return this.mainAction;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }
}
