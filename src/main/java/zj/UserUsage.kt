/*
 * Alias that names usage.UserUsageRequest as UserUsage in package zj.
 */
package zj

typealias UserUsage = usage.UserUsageRequest
