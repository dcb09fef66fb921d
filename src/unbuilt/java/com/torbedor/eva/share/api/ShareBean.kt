/*
 * Holds what is needed to share one short-play episode and builds its share URL. A non-empty link
 * is used as it is; otherwise a Base64 params query is put on the share path. coverAiState starts
 * at NONE and is set later.
 */
package com.torbedor.eva.share.api

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.torbedor.app.account.api.account
import com.torbedor.app.host.api.host
import com.torbedor.app.net.api.http
import com.torbedor.app.track.ITrackable
import com.torbedor.base.view.CoverAiState
import com.torbedor.utils.LOG

data class ShareBean(
    val userName: String = account().name,
    val channelID: String = host().channelId,
    val shortPlayID: String,
    val episodesOrder: String = "1",
    val position: String,
    val title: String,
    val desc: String,
    val imgUrl: String,
    val link: String,
    var movieClipsID: String? = null,
    var page: String? = null,
    var pageType: String? = null,
    var iTrack: ITrackable? = null
) {


    var coverAiState: CoverAiState = CoverAiState.NONE




    private fun encodeToBase64Android(input: String): String{
        LOG.D("zzzzz","encodeToBase64Android:${input}")
        val bytes = input.toByteArray(Charsets.UTF_8)

        // NO_WRAP keeps the output on one line, so it fits in a single query value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    val shareUrl: String
        get() {
//            params = base64(username=&short_play_id=&order=1&position=&channel_id=&movie_clips_id=)
            val shareURL :String? = if(!TextUtils.isEmpty(link)){
                // A supplied link wins, and the identifiers below are then not used.
                link
            }else{
                // Uri.encode keeps the '+', '/' and '=' of the Base64 params intact in the query.
                http().appendUrlParams(IShareProvider.SHARE_URL_PATH+"?params="+
                        Uri.encode(encodeToBase64Android("username=${account().name}&short_play_id=${shortPlayID}&order=1&position=${position}&channel_id=${host().channelId}&movie_clips_id=${movieClipsID ?: ""}"))
                    , LinkedHashMap())
            }

            // Falls back to an empty string if the HTTP helper returns null.
            return shareURL ?: ""
        }


}
