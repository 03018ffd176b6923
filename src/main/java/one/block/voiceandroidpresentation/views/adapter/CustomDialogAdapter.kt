/*
 * Backs a list dialog whose rows each show an icon and a title from a CustomDialogItem; getView
 * sends every row through one inflate-or-reuse and bind path.
 */
package one.block.voiceandroidpresentation.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.views.models.CustomDialogItem

class CustomDialogAdapter(
  context: Context,
  val data: ArrayList<CustomDialogItem>
) : ArrayAdapter<CustomDialogItem>(context, R.layout.custom_dialog_row_item, data) {

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
    getCustomView(
      position,
      convertView,
      parent
    )

  private fun getCustomView(
    position: Int,
    convertView: View?,
    parent: ViewGroup?
  ): View {
    val inflater =
      LayoutInflater.from(context)
    // Reuse the recycled row when one is given
    val rowView: View =
      convertView ?: inflater.inflate(
        R.layout.custom_dialog_row_item,
        parent,
        false
      )
    // Views are looked up on each call rather than cached in a holder, so a reused row is fully
    // rebound.
    val icon = rowView.findViewById<AppCompatImageView>(R.id.tvIcon)
    val text = rowView.findViewById<AppCompatTextView>(R.id.tvText)
    // position must lie within data, the list this adapter was built with.
    val item = data[position]
    text.setText(item.title)
    // icon is a drawable resource id, applied as the view's background rather than as its image
    // source.
    icon.setBackgroundResource(item.icon)
    return rowView
  }
}
