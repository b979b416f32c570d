package t6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sheet.FinancialConnectionsConfiguration

/** The native sheet's launch arguments ("DordeVikSheetNativeActivityArgs"). */
@Parcelize
data class p_2(val j: FinancialConnectionsConfiguration, val k: Parcelable?, val l_2: z6.Q2_2, val m: Parcelable?) : Parcelable
