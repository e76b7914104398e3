/*
 * Returns a GetPlanRes unchanged, so it can serve as a pass-through result check.
 */
package ixlevia.network.repositories

import app.v2ray.GetPlanRes

internal object PlanIdentity : Function1<GetPlanRes, GetPlanRes> {
    override fun invoke(p1: GetPlanRes): GetPlanRes = p1
}
