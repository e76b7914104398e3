/*
 * Alias for a flow of network results with any payload type.
 */
package result

typealias ApiResult = kotlinx.coroutines.flow.Flow<ixlevia.network.base.NetworkResult<*>>
