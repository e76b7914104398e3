/*
 * In this package BaseRequest means GlobalRequest, not the network package's BaseRequest class.
 */
package common

typealias BaseRequest = account.GlobalRequest
