/*
 * Manual is a persisted record keyed by its vin. It holds a manual's metadata, its eager-loaded
 * child collections (configs, links, entries, indexes, animations, picture-search entries, PDF
 * links) and helpers for files in the manual's per-vin directory. Instances come from ORMLite
 * through the no-argument constructor, or from Builder, which calls the private constructor and
 * then copies the optional fields. The child collections are private: getters turn a collection
 * that is not a List into an ArrayList once, and add methods append to whatever collection the
 * field holds at that moment. The image helpers resolve directories through FileUtils and choose a
 * Picasso request by a fixed priority.
 */
package com.sysalio.driversguidecore.model.data

import app.brand.strings.BrandStrings
import app.brand.strings.FileUtils
import app.brand.strings.ManualBitmapCache
import app.brand.strings.ModelSizeResolver

import logging.Logger

import com.sysalio.driversguide.R

import com.sysalio.driversguidecore.ui.TableOfContentsItemType

import android.content.Context
import android.util.SparseArray

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.io.File
import java.io.Serializable

import org.joda.time.DateTime

@DatabaseTable
class Manual : Serializable {

    @DatabaseField(columnName = "mCorrId")
    var corrId: String? = null

    @DatabaseField(columnName = "mCosyPanoramaImageUrl")
    var cosyPanoramaImageUrl: String? = null

    /**
     * The manual configurations
     *
     */
    @ForeignCollectionField(eager = true)
    private var mConfigs: MutableCollection<ManualConfig> = mutableListOf()

    constructor() // needed by ormlite

    /**
     * Reached only through Builder.build, which passes the required vin and creation date and sets
     * the remaining fields afterwards.
     */
    private constructor(
        vin: String,
        codeModel: String?,
        contentUrl: String?,
        graphicUrl: String?,
        tbid: String?,
        buildVersion: DateTime?,
        integrationLevel: String?,
        creationDate: DateTime
    ) {
        this.vin = vin
        this.codeModel = codeModel
        this.contentUrl = contentUrl
        this.graphicUrl = graphicUrl
        this.tbid = tbid
        this.buildVersion = buildVersion
        this.integrationLevel = integrationLevel
        this.creationDate = creationDate
        // A fixed default brand; Builder.build always replaces it with the builder's brand, which
        // is null unless setBrandName was called.
        this.brand = Brand.BMW
    }

    /**
     * The creation date
     *
     */
    @DatabaseField(columnName = "mCreationDate")
    lateinit var creationDate: DateTime

    /**
     * The description text
     *
     */
    @DatabaseField(columnName = "mDescriptionText")
    var descriptionText: String? = null

    /**
     * The image car path
     *
     */
    @DatabaseField(columnName = "mImageCarPath")
    var imageCarPath: String? = null

    /**
     * If the field holds a collection that is not a List, it is copied once into an ArrayList so
     * the cast succeeds. Later calls return that same list, and later addConfigs calls append to
     * it.
     */
    fun getConfigs(): List<ManualConfig> {
        if (mConfigs !is List<*>) {
            mConfigs = ArrayList(mConfigs)
        }
        return mConfigs as List<ManualConfig>
    }

    /**
     * Replaces the collection outright, so configs added or loaded earlier are dropped and the
     * caller's list becomes the live backing list.
     */
    fun setConfigs(configs: MutableList<ManualConfig>) {
        mConfigs = configs
    }

    /**
     * The manual links
     */
    @ForeignCollectionField(eager = true)
    private var mLinks: MutableCollection<ManualLink> = mutableListOf()

    /**
     * The manual sub-entries
     */
    @ForeignCollectionField(eager = true)
    private var mSubEntries: MutableCollection<ManualEntry> = mutableListOf()

    /**
     * The validity path
     *
     */
    @DatabaseField(columnName = "mValidityPath")
    var validityPath: String? = null

    /**
     * The manual vin
     *
     */
    @DatabaseField(columnName = "mVin", id = true)
    lateinit var vin: String

    /**
     * The www index path
     *
     */
    @DatabaseField(columnName = "mWwwIndexPath")
    var wwwIndexPath: String? = null

    /**
     * The www map path
     *
     */
    @DatabaseField(columnName = "mWwwMapPath")
    var wwwMapPath: String? = null

    /**
     * The www toc path
     */
    @DatabaseField(columnName = "mWwwTocPath")
    var wwwTocPath: String? = null

    @ForeignCollectionField(eager = true)
    private var mPictureSearchEntries: MutableCollection<PictureSearchEntry> = mutableListOf()

    /**
     * The animations
     */
    @ForeignCollectionField(eager = true)
    private var mAnimations: MutableCollection<Animation> = mutableListOf()

    /**
     * The index entries
     *
     */
    @ForeignCollectionField(eager = true)
    private var mIndexes: MutableCollection<IndexEntry> = mutableListOf()

    /**
     * Unlike the other child collections this one is public; Builder.build may replace it with a
     * plain list whose items already point back to the manual.
     */
    @ForeignCollectionField(eager = true)
    var pdfLinks: Collection<PdfMetadata> = mutableListOf()

    @DatabaseField(columnName = "mLoaded")
    private var isLoaded: Boolean = false

    @DatabaseField(columnName = "mAnimationDownloaded")
    private var isAnimationDownloaded: Boolean = false

    @DatabaseField(columnName = "mCodeModel")
    var codeModel: String? = null

    @DatabaseField(columnName = "mContentUrl")
    var contentUrl: String? = null

    @DatabaseField(columnName = "mGraphicUrl")
    var graphicUrl: String? = null

    @DatabaseField(columnName = "mTbid")
    var tbid: String? = null

    @DatabaseField(columnName = "mBuildVersion")
    var buildVersion: DateTime? = null

    @DatabaseField(columnName = "mIntegrationLevel")
    var integrationLevel: String? = null

    @DatabaseField(columnName = "mBrand")
    var brand: Brand? = null

    @DatabaseField(columnName = "mLastUpdate")
    var lastUpdate: DateTime? = null

    /**
     * The custom persister class stores the whole image list in this one column instead of a child
     * table.
     */
    @DatabaseField(persisterClass = Cosy360SerializableType::class)
    private var mCosy360Images: ArrayList<Cosy360ImageMetadata>? = null

    fun getCosy360Images(): Collection<Cosy360ImageMetadata>? = mCosy360Images

    fun setCosy360Images(images: ArrayList<Cosy360ImageMetadata>?) {
        mCosy360Images = images
    }

    /**
     * When BrandStrings.isBrandName is true for the vin, a fixed label chosen by brand replaces
     * codeModel; a null or other brand falls back to codeModel.
     */
    fun getDisplayCodeModel(context: Context): String? {
        return if (BrandStrings.isBrandName(context, vin)) {
            when (brand) {
                Brand.BMW -> "BMW-DEMO"
                Brand.BMWi -> "BMW-i-DEMO"
                Brand.BMWM -> "BMW-M-DEMO"
                Brand.MINI -> "MINI-DEMO"
                else -> codeModel
            }
        } else {
            codeModel
        }
    }

    /**
     * Returns the path of the first config whose name equals configName. It returns null for a
     * null name or when nothing matches, and it reads the field directly without the List
     * conversion.
     */
    fun getConfigValue(configName: String?): String? {
        return if (configName == null) {
            null
        } else {
            mConfigs.firstOrNull { configName == it.name }?.path
        }
    }

    /**
     * Same lookup as getConfigValue, but it returns the matching config's tocPath.
     */
    fun getConfigExtra(configName: String?): String? {
        return if (configName == null) {
            null
        } else {
            mConfigs.firstOrNull { configName == it.name }?.tocPath
        }
    }

    fun addAnimation(animation: Animation) { mAnimations.add(animation) }

    /**
     * Same one-time List conversion as getConfigs; addAnimation calls made afterwards append to
     * the returned list.
     */
    fun getAnimations(): List<Animation> {
        if (mAnimations !is List<*>) {
            mAnimations = ArrayList(mAnimations)
        }
        return mAnimations as List<Animation>
    }

    /**
     * A null list is ignored, and items are appended, so calling this twice with the same list
     * duplicates them.
     */
    fun addConfigs(configs: MutableList<ManualConfig>?) { configs?.let { mConfigs.addAll(it) } }

    fun addIndex(index: IndexEntry) { mIndexes.add(index) }

    fun addLink(link: ManualLink) { mLinks.add(link) }

    fun addLinks(links: MutableList<ManualLink>?) { links?.let { mLinks.addAll(it) } }

    /**
     * Behaves exactly like addLink.
     */
    fun addLinkItem(link: ManualLink) { mLinks.add(link) }

    fun addPictureSearchEntry(pictureSearchEntry: PictureSearchEntry) {
        mPictureSearchEntries.add(pictureSearchEntry)
    }

    /**
     * Same one-time List conversion as getConfigs.
     */
    fun getPictureSearchEntries(): List<PictureSearchEntry> {
        if (mPictureSearchEntries !is List<*>) {
            mPictureSearchEntries = ArrayList(mPictureSearchEntries)
        }
        return mPictureSearchEntries as List<PictureSearchEntry>
    }

    /**
     * A null list is ignored; otherwise all items are appended.
     */
    fun addSubEntries(subEntries: MutableList<ManualEntry>?) {
        subEntries?.let { mSubEntries.addAll(it) }
    }

    fun addSubEntry(subEntry: ManualEntry) { mSubEntries.add(subEntry) }

    /**
     * Same one-time List conversion as getConfigs.
     */
    fun getSubEntries(): List<ManualEntry> {
        if (mSubEntries !is List<*>) {
            mSubEntries = ArrayList(mSubEntries)
        }
        return mSubEntries as List<ManualEntry>
    }

    /**
     * Same one-time List conversion as getConfigs.
     */
    fun getIndexes(): List<IndexEntry> {
        if (mIndexes !is List<*>) {
            mIndexes = ArrayList(mIndexes)
        }
        return mIndexes as List<IndexEntry>
    }

    /**
     * Same one-time List conversion as getConfigs; removeLinksOfType afterwards removes from this
     * same list.
     */
    fun getLinks(): List<ManualLink> {
        if (mLinks !is List<*>) {
            mLinks = ArrayList(mLinks)
        }
        return mLinks as List<ManualLink>
    }

    /**
     * Creates the Picasso request for the manual's car image.
     * @param context   The application context
     * @param width     The requested image width
     * @param height    The requested image height
     */
    fun loadImage(context: Context, width: Int, height: Int): RequestCreator {
        val cacheDir = FileUtils.getManualDir(context, vin)
        val vehicleImagesDir = FileUtils.getVehicleImagesDir(cacheDir)
        val carImage = imageCarPath?.let { File(vehicleImagesDir, it) }
        val brandImage = FileUtils.getBrandImageFile(cacheDir)
        val preferredImage = FileUtils.getPreferredImageFile(cacheDir)
        // When codeModel is null an empty string is passed; a result of 0 is treated below as "no
        // bundled model image".
        val modelImage = ModelSizeResolver.getModelResource(codeModel ?: "")
        // The first matching branch wins. For example, with imageCarPath "a.png", no cached
        // bitmap, a 50-byte preferred image, no brand image and isBrandName false, the request
        // loads the file "a.png" in the vehicle images directory if it exists, and otherwise the
        // placeholder.
        return when {
            // A null imageCarPath returns the placeholder at once, even when a preferred or brand
            // image exists on disk.
            imageCarPath == null -> {
                Picasso.get().load(R.drawable.car_01_scale)
            }
            // A cached bitmap for this vin takes priority over every file on disk.
            ManualBitmapCache.INSTANCE.containsVin(vin) -> {
                ManualBitmapCache.INSTANCE.createRequest(vin)
            }
            hasImageFile(context) -> {
                // This starts loading the manual into the bitmap cache as a side effect, while the
                // returned request reads the preferred image file directly.
                ManualBitmapCache.INSTANCE.loadManual(this, context, width, height)
                Picasso.get().load(preferredImage)
            }
            brandImage.exists() -> {
                Picasso.get().load(brandImage)
            }
            // A bundled model drawable is used only when isBrandName is true for the vin and a
            // non-zero resource was found.
            BrandStrings.isBrandName(context, vin) && modelImage != 0 -> {
                Picasso.get().load(modelImage)
            }
            carImage?.exists() == true -> {
                Picasso.get().load(carImage)
            }
            else -> {
                Picasso.get().load(R.drawable.car_01_scale)
            }
        }
    }

    fun hasImageFile(context: Context): Boolean {
        val cacheDir = FileUtils.getManualDir(context, vin)
        val preferredImage = FileUtils.getPreferredImageFile(cacheDir)
        return preferredImage.exists() && preferredImage.length() > 100 // files of 100 bytes or less are not treated as valid
    }

    fun getFirstFilePath(context: Context): String? {
        val readDir = FileUtils.getImageFileDir(FileUtils.getManualDir(context, vin))
        if (readDir.exists() && readDir.isDirectory) {
            // A null from listFiles (unreadable or not a directory) returns null. Because
            // listFiles has no guaranteed order, "first" is whichever image file the filesystem
            // lists first.
            for (file in readDir.listFiles() ?: return null) {
                if (file != null && FileUtils.isImageFile(file)) {
                    return file.absolutePath
                }
            }
        }
        return null
    }

    /**
     * Counts the downloaded exterior 360 images.
     *
     * @param context   The application context
     * @see .getExteriorImages
     */
    fun countImageFiles(context: Context): Int {
        // Only files that FileUtils.isImageFile accepts are counted; other files are ignored.
        var imageCount = 0
        val readDir = FileUtils.getExteriorImagesDir(FileUtils.getManualDir(context, vin))
        if (readDir.exists() && readDir.isDirectory) {
            // A null from listFiles returns 0 rather than any partial count.
            for (file in readDir.listFiles() ?: return 0) {
                if (file != null && FileUtils.isImageFile(file)) {
                    imageCount++
                }
            }
        }
        return imageCount
    }

    /**
     * Returns true if all 36 exterior 360 images have been downloaded.
     *
     * @return  true if all 36 images are locally available
     * @see     countImageFiles
     */
    fun hasAllImages(context: Context) = countImageFiles(context) == 36

    /**
     * Provides the downloaded images in a SparseArray.
     * @param context   The application context
     * @return  array of file paths keyed by filename
     * @see countImageFiles
     */
    fun getExteriorImages(context: Context): SparseArray<String> {
        // Each key is the numeric base name of an image file, and the value is its absolute path.
        // An empty array is returned when the directory is missing or unreadable.
        val images = SparseArray<String>()

        val readDir = FileUtils.getExteriorImagesDir(FileUtils.getManualDir(context, vin))
        if (readDir.exists() && readDir.isDirectory) {
            for (file in readDir.listFiles() ?: return images) {
                if (FileUtils.isImageFile(file)) {
                    val name = FileUtils.getBaseName(file)
                    try {
                        // A base name of "12" gives key 12. If two files share a number, the one
                        // listed later overwrites the earlier entry.
                        images.put(name.toInt(), file.absolutePath)
                    } catch (e: NumberFormatException) {
                        // A non-numeric name is logged and that file is skipped; the loop
                        // continues with the rest.
                        Logger.error(e, "All exterior images name must be a number.")
                    }
                }
            }
        }

        return images
    }

    fun removeLinksOfType(type: TableOfContentsItemType) {
        // The iterator's remove is used so that items can be deleted while iterating without a
        // ConcurrentModificationException.
        val iterator = mLinks.iterator()
        while (iterator.hasNext()) {
            val link = iterator.next()
            if (TableOfContentsItemType.getTypeOfLinkItem(link) == type) {
                iterator.remove()
            }
        }
    }

    companion object

    /**
     * A Builder class that constructs a Manual object
     */
    @Suppress("UNUSED")
    class Builder {

        private var tbid: String? = null
        /**
         * Must be set through setVin before build, or reading this lateinit field throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mVin: String
        private var integrationLevel: String? = null
        private var contentUrl: String? = null
        /**
         * Must be set through setCreationDate before build, for the same lateinit reason as mVin.
         */
        private lateinit var mCreationDate: DateTime
        private var buildVersion: DateTime? = null
        private var corrId: String? = null
        private var cosyPanoramaImageUrl: String? = null
        private var codeModel: String? = null
        private var graphicUrl: String? = null
        private var brand: Brand? = null
        private var pdfLinks: List<PdfMetadata>? = null
        private var lastUpdate: DateTime? = null
        private var cosy360Images: ArrayList<Cosy360ImageMetadata>? = null

        fun setTbid(tbid: String?) = apply { this.tbid = tbid }

        fun setIntegrationLevel(integrationLevel: String?) =
            apply { this.integrationLevel = integrationLevel }

        fun setCodeModel(codeModel: String?) = apply { this.codeModel = codeModel }

        fun setContentUrl(path: String?) = apply { this.contentUrl = path }

        fun setGraphicUrl(path: String?) = apply { this.graphicUrl = path }

        fun setVin(vin: String) = apply { this.mVin = vin }

        fun setBuildVersion(buildVersion: DateTime?) = apply { this.buildVersion = buildVersion }

        fun setCreationDate(creationDate: DateTime) =
            apply { this.mCreationDate = creationDate }

        /**
         * Constructs the manual from the required fields, then applies the optional ones. Brand,
         * lastUpdate and corrId are always copied, even when null, while the panorama URL and the
         * 360 images are copied only when non-null.
         */
        fun build() = Manual(
            mVin,
            codeModel,
            contentUrl,
            graphicUrl,
            tbid,
            buildVersion,
            integrationLevel,
            mCreationDate
        )
            .also { manual ->
                pdfLinks?.let { list ->
                    list.forEach { it.setManual(manual) }
                    // Each PDF entry is pointed at the new manual first, so its foreign column
                    // refers to this manual when it is persisted.
                    manual.pdfLinks = list
                }
                manual.brand = brand
                manual.lastUpdate = lastUpdate
                manual.corrId = corrId
                cosyPanoramaImageUrl?.let { url -> manual.cosyPanoramaImageUrl = url }
                cosy360Images?.let { list -> manual.setCosy360Images(list) }
            }

        /**
         * The label is converted through Brand.fromLabel immediately, so only the resulting Brand
         * value is kept.
         */
        fun setBrandName(brand: String?) = apply { this.brand = Brand.fromLabel(brand) }

        fun setPdfLinks(links: List<PdfMetadata>?) = apply { this.pdfLinks = links }

        fun setLastUpdate(lastUpdate: DateTime?) = apply { this.lastUpdate = lastUpdate }

        fun setCorrId(corrId: String?) = apply { this.corrId = corrId }

        fun setCosyPanoramaImageUrl(url: String?) =
            apply { this.cosyPanoramaImageUrl = url }

        fun setCosy360Images(images: ArrayList<Cosy360ImageMetadata>?) = apply { this.cosy360Images = images }
    }
}
