package ixlevia.ui.homei

import result.ActionResult

private class UnimplementedAction : (ActionResult) -> Unit {
    /**
     * Every call throws NullPointerException, whatever result is passed.
     */
    override fun invoke(value: ActionResult) = throw NullPointerException()

}
