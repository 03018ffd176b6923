/*
 * Converts Date values to and from GraphQL custom scalars carried as millisecond epoch strings.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.util.Date
import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.ErrorManager

class DateCustomTypeAdapter : CustomTypeAdapter<Date> {
  override fun encode(value: Date): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value.time.toString())

  override fun decode(value: CustomTypeValue<*>): Date {
    return try {
      // A value such as "1600000000000" becomes that many milliseconds since the epoch. Anything
      // that is not a whole number is logged and replaced by the current time.
      val longDate = value.value.toString().toLong()
      Date(longDate)
    } catch (exception: Exception) {
      ErrorManager.logError(ErrorModel("TYPE_ADAPTER_CONVERT_DATE_ERROR_CODE", exception, "Converting date and time data from Graphql threw an exception while parsing the value!  ${value.value}"))
      Date()
    }
  }
}
