package one.block.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import one.block.graphql.type.CustomType

/**
 * Takes no arguments: the server answers for the logged-in viewer with the time the notifications
 * were last viewed (set by SetNotificationLastTimeViewedMutation) and the time of the newest one.
 */
public class MyNotificationCheckTimestampQuery() :
  Query<MyNotificationCheckTimestampQuery.Data, MyNotificationCheckTimestampQuery.Data,
      Operation.Variables> {
  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  public override fun name(): OperationName = OPERATION_NAME

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      reader -> Data.invoke(reader)
  }

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun operationId(): String = OPERATION_ID

  public override fun wrapData(data: Data?): Data? = data

  public data class MyNotificationCheckTimestamp(
    public val __typename: String = "NotificationCheckTimestamp",
    public val lastTimeViewed: Any?,
    public val latestNotification: Any?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, lastTimeViewed)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, latestNotification)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("lastTimeViewed", "lastTimeViewed", null, true,
              CustomType.DATE, null),
          ResponseField.forCustomType("latestNotification", "latestNotification", null, true,
              CustomType.DATE, null)
        )

      public operator fun invoke(reader: ResponseReader): MyNotificationCheckTimestamp =
          MyNotificationCheckTimestamp(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            lastTimeViewed = reader.readCustomType<Any>(
                RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
            latestNotification = reader.readCustomType<Any>(
                RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
          )

      public fun Mapper(): ResponseFieldMapper<MyNotificationCheckTimestamp> = ResponseFieldMapper {
          reader -> invoke(reader)
      }
    }
  }

  public data class Data(
    public val myNotificationCheckTimestamp: MyNotificationCheckTimestamp?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeObject(RESPONSE_FIELDS[0], myNotificationCheckTimestamp?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("myNotificationCheckTimestamp", "myNotificationCheckTimestamp",
          null, true, null)
        )

      public operator fun invoke(reader: ResponseReader): Data = Data(
          myNotificationCheckTimestamp = reader.readObject<MyNotificationCheckTimestamp>(
              RESPONSE_FIELDS[0]) { reader -> MyNotificationCheckTimestamp(reader) }
        )

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          reader -> Data.invoke(reader)
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "1b6adca0de13fc9422bc6390655466222978b7e3b3dac3d4e952f15c776ba1b8"

    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyNotificationCheckTimestamp {
          |  myNotificationCheckTimestamp {
          |    __typename
          |    lastTimeViewed
          |    latestNotification
          |  }
          |}
          """.trimMargin()
        )

    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "MyNotificationCheckTimestamp"
    }
  }
}
