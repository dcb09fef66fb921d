/*
 * Derives the share-thumbnail cover AI state for a short play from its untyped AI tag.
 */
package com.torbedor.eva.share.api

import com.torbedor.base.bean.ShortPlayComplianceInfo
import com.torbedor.base.view.CoverAiBinding
import com.torbedor.base.view.CoverAiState
import com.torbedor.base.view.CoverImageUsage

fun shortPlayShareAiState(shortPlayId: String?, aiTag: Any?): CoverAiState {
    // A blank or null id gives NONE, and a tag that is not a Boolean is passed on as null.
    if (shortPlayId.isNullOrBlank()) return CoverAiState.NONE
    return CoverAiBinding.stateOf(
        ShortPlayComplianceInfo(
            aiTag = aiTag as? Boolean,
        ),
        CoverImageUsage.SHARE_THUMBNAIL,
    )
}
