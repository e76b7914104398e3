package ixlevia.ui.homei

import java.util.Locale
import senso.vpn.android.R

/**
 * Callback that builds and shows the Google Play review dialog.
 */
internal class ShowReviewDialogAction(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        // Marked before the dialog is built, so the prompt counts as shown whichever button is
        // tapped, or if it is dismissed.
        fragment.preferencesManager.markReviewShown()
        val dialog = y9.c0_2.a(activity)
        val titleColor = m0.i_2.getColor(activity, R.color.black)
        t.b_2.P(dialog, fragment.getString(R.string.your_feedback), 18, titleColor)
        val bodyColor = m0.i_2.getColor(activity, R.color.black)
        t.b_2.m(
            dialog,
            fragment.getString(R.string.could_you_please_leave_us_a_review_on_google_play),
            bodyColor
        )
        t.b_2.S(dialog, 2)
        t.b_2.E(dialog)
        // Locale.ROOT keeps uppercasing independent of device locale rules such as the Turkish
        // dotted i.
        val positiveText = fragment.getString(R.string.yes).uppercase(Locale.ROOT)
        t.b_2.D(
            dialog,
            positiveText,
            true,
            RefreshActivityAction(fragment),
            14
        )
        val negativeText = fragment.getString(R.string.no).uppercase(Locale.ROOT)
        t.b_2.C(
            dialog,
            negativeText,
            true,
            ReviewDeclineAction(fragment)
        )
    }
}
