/*
 * Alias that makes the plan request body account.GlobalRequest.
 */
package plan

typealias GetPlanRequest = account.GlobalRequest
