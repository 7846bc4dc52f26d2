/*
 * Describes one GraphQL query to Apollo's runtime by hand: its document and name, the writing of
 * its variables, its root field, and the adapters that parse the response. Apollo sends
 * OPERATION_DOCUMENT with the variables from serializeVariables. It then reads the response's data
 * object through DataAdapter, which uses VehicleAdapter for each list element. The operation id is
 * the operation name itself.
 */
package app.guide

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * The VURS query for the vehicles of a customer (gcid), optionally only those of the given
 * brands, written in the form of Apollo's generated operations. Each vehicle carries its VIN and
 * the brand code VURS knows it by.
 */
class VehicleData(
    val gcid: String,
    val brands: Optional<List<String>?>,
) : Query<VehicleData.Data> {

    override fun id(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("gcid")
        StringAdapter.toJson(writer, customScalarAdapters, gcid)
        // Optional.Absent leaves brands out of the variables. Present(null) writes an explicit
        // null, and Present(listOf("X")) writes "brands":["X"].
        if (brands is Optional.Present) {
            writer.name("brands")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, brands)
        }
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    data class Data(val vehicles: List<BrandCode>?) : Query.Data

    /** A vehicle of the customer. */
    data class BrandCode(val vin: String, val brand: String?)

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var vehicles: List<BrandCode>? = null
            // Reads fields until selectName returns something other than a listed index; a
            // vehicles field that is absent or null both give null.
            while (true) {
                when (reader.selectName(listOf("vehicles"))) {
                    0 -> vehicles = VehicleAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(vehicles)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("vehicles")
            VehicleAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.vehicles)
        }
    }

    private object VehicleAdapter : Adapter<BrandCode> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandCode {
            var vin: String? = null
            var brand: String? = null
            while (true) {
                when (reader.selectName(listOf("vin", "brand"))) {
                    0 -> vin = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // vin is required: a vehicle without one fails with IllegalStateException, message
            // vin. A missing or null brand stays null, so {"vin":"A1"} gives BrandCode("A1",
            // null).
            return BrandCode(checkNotNull(vin) { "vin" }, brand)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandCode) {
            writer.name("vin")
            StringAdapter.toJson(writer, customScalarAdapters, value.vin)
            // brand is always written, as JSON null when it has no value, so the output always has
            // both fields.
            writer.name("brand")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
        }
    }

    companion object {
        const val OPERATION_NAME: String = "VehicleData"
        /**
         * gcid is required and brands is an optional list of non-null strings, matching
         * serializeVariables; the \$ escapes keep Kotlin from reading the variable names as
         * templates.
         */
        const val OPERATION_DOCUMENT: String =
            "query VehicleData(\$gcid: String!, \$brands: [String!]) { vehicles(gcid: \$gcid, brands: \$brands) { vin brand } }"
    }
}
