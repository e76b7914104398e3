package ixlevia.ui.homei

import app.v2ray.GetPlanRes
import ixlevia.checker.hideView

/**
 * Hides the plan progress bar once the plan result arrives.
 */
internal class PlanProgressAction(
    private val fragment: MainFragment
) : kotlin.jvm.functions.Function1<GetPlanRes, Unit> {
    /**
     * The plan result is not read; any result hides the bar.
     */
    override fun invoke(planRes: GetPlanRes) {
        fragment.binding!!.pbPlan.hideView()
    }
}
