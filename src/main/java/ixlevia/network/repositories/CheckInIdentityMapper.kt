/*
 * Declares a mapper that returns the CheckInResponse it receives, unchanged.
 */
package ixlevia.network.repositories

import checkin.CheckInResponse

internal val CheckInIdentity: (CheckInResponse) -> CheckInResponse = { it }
