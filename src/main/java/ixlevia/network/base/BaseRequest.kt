/*
 * setPath and setLanguage write through to properties that each subclass declares, so they work on
 * any request type.
 */
package ixlevia.network.base

// Request bodies; each subclass owns its method (endpoint path) and languageCode fields.
abstract class BaseRequest {
    abstract var method: String?
    abstract var languageCode: String?

    fun setPath(path: String) {
        method = path
    }

    fun setLanguage(language: String) {
        languageCode = language
    }
}
