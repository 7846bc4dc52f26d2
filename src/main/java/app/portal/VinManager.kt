package app.portal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import s2.VinEncryptionService

/**
 * Coordinates the decryption of the User's Vehicle Identification Number.
 */
class VinManager(
    private val vinStorage: PreferenceWriter,
    private val vinEncryptionService: VinEncryptionService
) {

    /**
     * Retrieves the currently stored VIN.
     */
    fun lookup(vin: String): String? = vinStorage.get(vin)

    /**
     * Decrypts [vin] and persists the result unless a value is already stored for it.
     */
    fun fetchVinIfMissing(vin: String, scope: CoroutineScope) {
        // Any non-empty stored value skips decryption. A null or empty value still starts it.
        if (vinStorage.get(vin).isNullOrEmpty().not()) return
        
        scope.launch {
            vinEncryptionService.decrypt(vin)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { decrypted ->
                        if (VinUtils.isValidVin(decrypted)) {
                            // Only a result passing isValidVin is stored. An invalid result leaves
                            // nothing behind, so a later call decrypts again.
                            vinStorage.put(vin, decrypted)
                        }
                    },
                    { error ->
                        timber.log.Timber.Forest.e(
                            "[Vin-Security] Received error: ${error.message}"
                        )
                    }
                )
        }
    }
}
