/*
 * Applies an observed value to one of several fragments, chosen by kind; every kind other than 2
 * through 5 is treated as the widget settings fragment. Kinds 2, 4 and the fallback each set a
 * single text view. Kind 3 switches between a loaded avatar image and a coloured title badge, and
 * kind 5 pushes a clock list into the fragment, its adapter and its drag callback. Target and
 * value are cast per branch, so kind must agree with target's runtime type.
 */
package app.util

import app.worldclock.addclock.AddClockFragment
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment
import com.bumptech.glide.Glide
import com.nextwidget.gp.R
import functions.WidgetSettingsFragment
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem
import app.worldclock.ui.WorldClockSettingsFragment

class ViewCallback(
    val target: Any?,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {

            2 -> {
                val tar = target as ActionPanelFragment
                val text = o as String?
                tar.binding?.editContactTv?.text = text
            }

            3 -> {
                val tar = target as QuickActionPanelHeaderFragment
                val imgUrl = o as String?
                if (imgUrl.isNullOrEmpty()) {
                    val currentPos =
                        tar.viewModel.selectedContact?.position
                    tar.binding?.avatarImage?.visibility = View.GONE
                    tar.binding?.titleText?.visibility = View.VISIBLE
                    tar.binding?.titleText?.background =
                        tar.requireContext().getDrawable(
                            when (currentPos) {
                                0 -> R.drawable.first_contact_background
                                1 -> R.drawable.second_contact_backround
                                2 -> R.drawable.third_contact_background
                                3 -> R.drawable.forth_contact_background
                                4 -> R.drawable.fifth_contact_background
                                else ->
                                    R.drawable.first_contact_background
                            }
                        )
                } else {
                    // With a URL, the image is shown and the title hidden. Glide then loads the
                    // parsed URI, cropped to a circle, into the avatar view. requireContext needs
                    // the fragment to be attached when the value arrives.
                    val imgUri = Uri.parse(imgUrl)
                    tar.binding?.avatarImage?.visibility = View.VISIBLE
                    tar.binding?.titleText?.visibility = View.GONE

                    tar.binding?.avatarImage?.let { imageView ->
                        Glide.with(tar.requireContext()).load(imgUri).circleCrop().into(imageView)
                    }
                }
            }

            4 -> {
                val tar = target as AddClockFragment
                val text = o as String?
                tar.binding?.titleText?.text = text
            }

            5 -> {
                val tar = target as WorldClockSettingsFragment
                val clocksList = o as ArrayList<WorldClockItem>?
                if (!clocksList.isNullOrEmpty()) {
                    tar.clocks = clocksList
                    // The adapter receives the fragment's own list, not a copy; any Throwable from
                    // updating or notifying it is caught and ignored.
                    try {
                        tar.adapter?.let { adapter ->
                            adapter.clocks = tar.clocks
                            adapter.notifyDataSetChanged()
                        }
                    } catch (e: Throwable) {

                    }
                    (tar.dragCallback
                            ?: throw NullPointerException("null cannot be cast to non-null type com.appnext.nextwidget.modules.world_clock.ui.world_clock_settings.DragHelperClocks")).also {
                            callback ->
                        callback.clocks = tar.clocks
                    }
                }
            }

            else -> {
                // Kinds 1 and anything above 5 reach this branch and set the subtitle, not the
                // title.
                val tar = target as WidgetSettingsFragment
                val text = o as String?
                tar.binding?.subtitleText?.text = text
            }
        }
    }
}
