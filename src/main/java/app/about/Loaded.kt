/*
 * Intent delivering the Result of the about-info load to the store.
 */
package app.about

import app.cache.AboutInfo
import app.network.result.Result

data class Loaded(val r: Result<AboutInfo>) : AboutIntent
