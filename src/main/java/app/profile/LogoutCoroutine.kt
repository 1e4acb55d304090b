/*
 * Suspends until UserRepository.logout finishes and returns whatever it returns.
 */
package app.profile

import app.repo.UserRepository

suspend fun logoutCoroutine() = UserRepository.logout()
