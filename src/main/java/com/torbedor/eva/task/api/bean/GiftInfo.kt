package com.torbedor.eva.task.api.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A gift of an ad task.
 */
@Parcelize
class GiftInfo : Parcelable
