/*
 * Builds an alert listing the sensor's properties from fields that newInstance sets. Each
 * dismissal is forwarded to the listener given there.
 */
package sensors

import android.app.Dialog
import android.content.DialogInterface
import android.hardware.Sensor
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows a sensor's name, vendor, version, maximum range, resolution, power and minimum delay,
 * and tells the listener when it closes.
 */
class SensorDetailsDialog : DialogFragment() {
    interface Listener {
        fun onDismiss()
    }

    private var sensor: Sensor? = null
    private var title: String = ""
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With a null sensor, details is null and the dialog gets a null message. Power is in mA
        // and minimum delay in µs, as Sensor reports them.
        val details = sensor?.let {
            "Name: ${it.name}\n" +
                "Vendor: ${it.vendor}\n" +
                "Version: ${it.version}\n" +
                "Maximum range: ${it.maximumRange}\n" +
                "Resolution: ${it.resolution}\n" +
                "Power: ${it.power} mA\n" +
                "Minimum delay: ${it.minDelay} µs"
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(details)
            .setPositiveButton("Ok", null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super on any dismissal, whether by Ok or otherwise.
        listener?.onDismiss()
    }

    companion object {
        fun newInstance(sensor: Sensor?, title: String, listener: Listener): SensorDetailsDialog {
            val dialog = SensorDetailsDialog()
            dialog.sensor = sensor
            dialog.title = title
            dialog.listener = listener
            return dialog
        }
    }
}
