/*
 * Collects an email address, a message and photos, then files them as one request through the
 * Support SDK's createRequest. Camera and gallery results go through addPhoto, which writes each
 * image into a cache folder and appends the file to the photos list. PhotoAdapter shows that list
 * after a leading cell that opens the camera/gallery menu. The send button checks the email and
 * the message before send builds the request. On success the dialog closes and the listener is
 * told; setUp configures the Support SDK that send relies on.
 */
package com.ow.rt07.ui.main.settings.feedback

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.databinding.PickPhotoFeedbackItemBinding
import com.ow.rt07.utils.isAnEmailAddress
import com.ow.rt07.utils.singleClick
import java.io.File
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.ZendeskCallback

/**
 * The feedback form: an email address, a message and photos from the camera or the gallery,
 * sent to the support desk as one ticket.
 */
class FeedbackFragment : DialogFragment() {
    /**
     * Set by setListener; while it is null, a successful send only dismisses the dialog.
     */
    private var listener: FeedbackFragmentInterface? = null
    /**
     * Files in the order they were added; the adapter reads them at position - 1, and send copies
     * the list into the request's attachments.
     */
    private val photos = ArrayList<File>()
    private var photoAdapter: PhotoAdapter? = null

    /**
     * TakePicturePreview yields a small Bitmap, or null when cancelled; a bitmap is compressed to
     * JPEG at quality 90 into a new file.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { addPhoto { file -> file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) } } }
    }

    /**
     * A null Uri means the picker was cancelled; otherwise the chosen content is copied byte for
     * byte into the new file.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            addPhoto { file ->
                requireContext().contentResolver.openInputStream(it)?.use { input -> file.outputStream().use { out -> input.copyTo(out) } }
            }
        }
    }

    fun setListener(listener: FeedbackFragmentInterface) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feedback_fragment, container, false)

    /**
     * The fields are read only when Send is tapped; photos scroll horizontally in one row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.lbEmail)
        val content = view.findViewById<EditText>(R.id.lbContent)
        val list = view.findViewById<RecyclerView>(R.id.listPhotos)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        photoAdapter = PhotoAdapter()
        list.adapter = photoAdapter
        view.findViewById<View>(R.id.btnSend).singleClick {
            // The checks run in order: the trimmed email first, then the message. send is called
            // only when both pass, and it receives both values trimmed.
            when {
                !email.text.toString().trim().isAnEmailAddress() ->
                    Toast.makeText(requireContext(), "Please enter a valid email", Toast.LENGTH_SHORT).show()
                content.text.isBlank() ->
                    Toast.makeText(requireContext(), "Please enter your message", Toast.LENGTH_SHORT).show()
                else -> send(email.text.toString().trim(), content.text.toString().trim())
            }
        }
    }

    /**
     * The subject is fixed. The attachments get a copy of the photo list, so removing a photo in
     * the form afterwards does not change this request.
     */
    private fun send(email: String, message: String) {
        val request = CreateRequest()
        request.email = email
        request.subject = "Feedback from Ringtones"
        request.description = message
        request.attachments = ArrayList(photos)
        Support.createRequest(request, object : ZendeskCallback<Request>() {
            override fun onSuccess(result: Request) {
                // dismissAllowingStateLoss lets the callback close the dialog even if it arrives
                // after the fragment's state was saved.
                dismissAllowingStateLoss()
                listener?.sentFeedbackSuccessfully()
            }

            override fun onError(error: String) {
                // context is null once the fragment is detached, and then the error is dropped
                // without a toast.
                context?.let { Toast.makeText(it, "Failed to send feedback, please try again", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /** Writes a new photo file in the cache and shows it in the list. */
    private fun addPhoto(write: (File) -> Unit) {
        // mkdirs returns false without harm when the folder already exists.
        val dir = File(requireContext().cacheDir, "feedback").apply { mkdirs() }
        // The name joins the current time in ms with the count so far, e.g. photo_<ms>_2.jpg for
        // the third photo.
        val file = File(dir, "photo_${System.currentTimeMillis()}_${photos.size}.jpg")
        // The file is written before it is listed, so the adapter never decodes a file that is
        // still being written.
        write(file)
        photos.add(file)
        // A full refresh, because the add cell shifts every photo cell by one position.
        photoAdapter?.notifyDataSetChanged()
    }

    /**
     * The menu anchors to the add cell; returning true consumes every item click, including ids
     * other than camera and gallery.
     */
    private fun choosePhoto(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.menuInflater.inflate(R.menu.photo_menu, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.camera -> takePhoto.launch(null)
                R.id.gallery -> pickPhoto.launch("image/*")
            }
            true
        }
        menu.show()
    }

    /** The "add photo" cell first, then one cell per photo with its remove button. */
    private inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One extra cell for the add button, so an empty photo list still shows one cell.
         */
        override fun getItemCount(): Int = photos.size + 1

        /**
         * Type 0 is the add cell and type 1 a photo; onCreateViewHolder inflates a different
         * layout for each.
         */
        override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = if (viewType == 0) PickPhotoFeedbackItemBinding.inflate(inflater, parent, false).root
            else inflater.inflate(R.layout.feedback_photo_item, parent, false)
            // The holder is anonymous, so views are looked up by id on every bind.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                // Position 0 is always the add cell, and returning here keeps the lookup below
                // from reading photos[-1].
                holder.itemView.singleClick { choosePhoto(holder.itemView) }
                return
            }
            val file = photos[position - 1]
            // BitmapFactory.decodeFile returns null for an unreadable file, which leaves the image
            // empty.
            holder.itemView.findViewById<ImageView>(R.id.imvPhoto).setImageBitmap(BitmapFactory.decodeFile(file.path))
            holder.itemView.findViewById<View>(R.id.btnRemove).singleClick {
                // Removes by file object rather than index, so a click listener still matches its
                // photo after earlier removals shift positions.
                photos.remove(file)
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /** Prepares the support desk for the activity that hosts the form. */
        fun setUp(activity: Activity) {
            // Configures the Support SDK that send uses to create requests.
            Support.init(activity, "https://support.example", "ringtones-app", "ringtones-mobile")
        }
    }
}
