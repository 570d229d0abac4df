/*
 * Reads the current session snapshot's email through the ApiService, returning null when there is
 * no snapshot.
 */
package app.session2

import app.session.ApiService

class CardFetcher(private val cardRepository: ApiService) {

    /**
     * 读取当前会话快照中的邮箱
     * @return 邮箱，没有会话快照时返回 null
     */
    suspend fun fetchCard(): String? {
        val snapshot = cardRepository.getSnapshot()
        return snapshot?.email
    }
}
