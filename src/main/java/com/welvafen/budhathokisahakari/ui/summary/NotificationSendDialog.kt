/*
 * Shows a dialog where a notification is composed from a topic, a title, content and an optional
 * image field. Edits to topic, title or content pass the whole current form to MainViewModel. Its
 * sendNotificationForm LiveData is observed to enable Send and show field errors. Send hands all
 * four values to mainViewModel.sendNotification and closes the dialog. The observer is bound to a
 * DialogLifecycleOwner that is created in onCreate and ended in onStop.
 */
package com.welvafen.budhathokisahakari.ui.summary

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.lifecycle.LifecycleOwner
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.notification.Topics
import com.welvafen.budhathokisahakari.databinding.DialogSendNotificationBinding
import com.welvafen.budhathokisahakari.ui.login.afterTextChanged
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.utils.DialogLifecycleOwner

class NotificationSendDialog(
    context: Context,
    private var mainViewModel: MainViewModel,
    private var viewLifecycleOwner: LifecycleOwner
) : Dialog(context) {
    private lateinit var binding: DialogSendNotificationBinding
    /**
     * Created in onCreate from the host's lifecycle owner, so onStop depends on onCreate having
     * run first.
     */
    private lateinit var observerOwner: DialogLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSendNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The topic dropdown offers exactly these five Topics values, in this order.
        val items = listOf(Topics.admin, Topics.android, Topics.global, Topics.moderator, Topics.user)
        val arrayAdapter = ArrayAdapter(context, R.layout.list_item, items)
        (binding.topic.editText as? AutoCompleteTextView)?.setAdapter(arrayAdapter)
        // Each of the three listeners sends all three current values, not only the edited one, so
        // the view model always validates the complete form. The image field has no listener, so
        // it never affects validity.
        binding.topic.editText?.afterTextChanged {
            mainViewModel.sendNotificationDataChange(
                binding.topic.editText?.text.toString(),
                binding.title.editText?.text.toString(),
                binding.content.editText?.text.toString()
            )
        }
        binding.title.editText?.afterTextChanged {
            mainViewModel.sendNotificationDataChange(
                binding.topic.editText?.text.toString(),
                binding.title.editText?.text.toString(),
                binding.content.editText?.text.toString()
            )
        }
        binding.content.editText?.afterTextChanged {
            mainViewModel.sendNotificationDataChange(
                binding.topic.editText?.text.toString(),
                binding.title.editText?.text.toString(),
                binding.content.editText?.text.toString()
            )
        }

        // Send stays disabled until the observer receives a state whose isDataValid is true.
        binding.sendNotification.isEnabled = false
        // A state left by an earlier dialog would enable Send on this one's empty form
        mainViewModel.clearSendNotificationForm()
        observerOwner = DialogLifecycleOwner(viewLifecycleOwner)
        // Registered against observerOwner rather than viewLifecycleOwner directly, so the
        // observation is tied to this dialog instance.
        mainViewModel.sendNotificationForm.observe(observerOwner,
            { sendNotificationFormState ->
                if (sendNotificationFormState == null) {
                    return@observe
                }
                // All three errors are blanked on every update, so an error that a newer state no
                // longer carries does not stay on screen.
                binding.sendNotification.isEnabled = sendNotificationFormState.isDataValid
                binding.apply {
                    topic.error = ""
                    content.error = ""
                    title.error = ""
                }
                if (sendNotificationFormState.topicError != null) {
                    binding.topic.error = sendNotificationFormState.topicError
                }
                if (sendNotificationFormState.contentError != null) {
                    binding.content.error = sendNotificationFormState.contentError
                }
                if (sendNotificationFormState.titleError != null) {
                    binding.title.error = sendNotificationFormState.titleError
                }
            })
        binding.cancel.setOnClickListener {
            this.dismiss()
        }
        binding.sendNotification.setOnClickListener {
            // The image text is read only here, at send time, because it is never checked during
            // validation.
            val title = binding.title.editText?.text.toString()
            val content = binding.content.editText?.text.toString()
            val imageUrl = binding.image.editText?.text.toString()
            val topic = binding.topic.editText?.text.toString()
            mainViewModel.sendNotification(context, title, content, imageUrl, topic)
            this.dismiss()
        }
    }

    /**
     * Ends the owner that the form observer was registered with in onCreate.
     */
    override fun onStop() {
        super.onStop()
        observerOwner.end()
    }
}
