/*
 * Generic holder that SearchViewModel uses to post each SearchState.
 */
package app.search.state

class UiResult<T>(val data: T)
