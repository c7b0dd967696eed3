/*
 * Joins a roundtable lazily: join returns a Single that calls the backend only when subscribed,
 * then maps the response's token, channel and api key into the room credentials.
 */
package roundtable

import com.dravono.backend.Backend
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** The credentials of a joined roundtable video room. */
data class VontageRoundtableRoom(val encryptedUserToken: String, val encryptedChannel: String, val tokboxAppApiKey: String)

/** Joins roundtables on the backend. */
class RoundtableRepository @Inject constructor(private val backend: Backend) {
    fun join(sessionId: String): Single<VontageRoundtableRoom> = Single.fromCallable {
        backend.joinRoundtable(sessionId).let { VontageRoundtableRoom(it.token, it.channel, it.apiKey) }
    }
}
