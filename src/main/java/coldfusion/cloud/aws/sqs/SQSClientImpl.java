/*
 * Exposes Amazon SQS operations to ColdFusion code by wrapping one AWS SDK SqsClient, built in the
 * constructor from an AWSCredential and an SQSServiceConfig. Every operation follows the same
 * path. It reports a function start to the request monitor, then builds the SDK request, copying
 * caller fields from a Struct through ValidatorFiller and a per-operation metadata consumer map
 * when options are needed. It calls the client and turns the SDK response bean into a Struct. In a
 * finally block it reports the end with a Success or Failure status. SDK errors are rethrown as
 * SQSAPIException with a message from the resource bundle. Two dispatchers let the runtime call
 * these methods dynamically: one matches a lowercased name and a positional argument count, the
 * other looks up a lambda by method name and binds named arguments.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.CloudServiceName;
import coldfusion.cloud.aws.AWSCredential;
import coldfusion.cloud.util.CloudDeserializationUtil;
import coldfusion.cloud.util.ValidatorFiller;
import coldfusion.cloud.validator.FieldValidationFailedException;
import coldfusion.log.CFLogs;
import coldfusion.log.Logger;
import coldfusion.monitor.beans.TagAttributeList;
import coldfusion.monitor.event.RequestMonitorEventProcessor;
import coldfusion.monitor.util.CloudMonitoringUtil;
import coldfusion.runtime.ArgumentCollection;
import coldfusion.runtime.Cast;
import coldfusion.runtime.CfJspPage;
import coldfusion.runtime.GenerateCFInvoke;
import coldfusion.runtime.GenerateCFNamedInvoke;
import coldfusion.runtime.InvokeNamedMethodInvocationMap;
import coldfusion.runtime.NamedInvokable;
import coldfusion.runtime.NamedMethodInvoker;
import coldfusion.runtime.ObjectHandledInvokable;
import coldfusion.runtime.Struct;
import coldfusion.util.RB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.PageContext;

import software.amazon.awssdk.core.exception.SdkException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.SqsClientBuilder;
import software.amazon.awssdk.services.sqs.model.AddPermissionRequest;
import software.amazon.awssdk.services.sqs.model.AddPermissionResponse;
import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityBatchRequest;
import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityBatchRequestEntry;
import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityBatchResponse;
import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityRequest;
import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityResponse;
import software.amazon.awssdk.services.sqs.model.CreateQueueRequest;
import software.amazon.awssdk.services.sqs.model.CreateQueueResponse;
import software.amazon.awssdk.services.sqs.model.DeleteMessageBatchRequest;
import software.amazon.awssdk.services.sqs.model.DeleteMessageBatchRequestEntry;
import software.amazon.awssdk.services.sqs.model.DeleteMessageBatchResponse;
import software.amazon.awssdk.services.sqs.model.DeleteMessageRequest;
import software.amazon.awssdk.services.sqs.model.DeleteMessageResponse;
import software.amazon.awssdk.services.sqs.model.DeleteQueueRequest;
import software.amazon.awssdk.services.sqs.model.DeleteQueueResponse;
import software.amazon.awssdk.services.sqs.model.GetQueueAttributesRequest;
import software.amazon.awssdk.services.sqs.model.GetQueueAttributesResponse;
import software.amazon.awssdk.services.sqs.model.GetQueueUrlRequest;
import software.amazon.awssdk.services.sqs.model.GetQueueUrlResponse;
import software.amazon.awssdk.services.sqs.model.ListDeadLetterSourceQueuesRequest;
import software.amazon.awssdk.services.sqs.model.ListDeadLetterSourceQueuesResponse;
import software.amazon.awssdk.services.sqs.model.ListQueueTagsRequest;
import software.amazon.awssdk.services.sqs.model.ListQueueTagsResponse;
import software.amazon.awssdk.services.sqs.model.ListQueuesRequest;
import software.amazon.awssdk.services.sqs.model.ListQueuesResponse;
import software.amazon.awssdk.services.sqs.model.PurgeQueueRequest;
import software.amazon.awssdk.services.sqs.model.PurgeQueueResponse;
import software.amazon.awssdk.services.sqs.model.ReceiveMessageRequest;
import software.amazon.awssdk.services.sqs.model.ReceiveMessageResponse;
import software.amazon.awssdk.services.sqs.model.RemovePermissionRequest;
import software.amazon.awssdk.services.sqs.model.RemovePermissionResponse;
import software.amazon.awssdk.services.sqs.model.SendMessageBatchRequest;
import software.amazon.awssdk.services.sqs.model.SendMessageBatchRequestEntry;
import software.amazon.awssdk.services.sqs.model.SendMessageBatchResponse;
import software.amazon.awssdk.services.sqs.model.SendMessageRequest;
import software.amazon.awssdk.services.sqs.model.SendMessageResponse;
import software.amazon.awssdk.services.sqs.model.SetQueueAttributesRequest;
import software.amazon.awssdk.services.sqs.model.SetQueueAttributesResponse;
import software.amazon.awssdk.services.sqs.model.TagQueueRequest;
import software.amazon.awssdk.services.sqs.model.TagQueueResponse;
import software.amazon.awssdk.services.sqs.model.UntagQueueRequest;
import software.amazon.awssdk.services.sqs.model.UntagQueueResponse;
import software.amazon.awssdk.utils.StringUtils;

/**
 * The two annotations, the two interfaces and the two invoke methods below go together: positional
 * calls arrive at invoke(String, Object[], PageContext) and named-argument calls at invoke(String,
 * Map, PageContext). One instance owns one SDK client and can serve any number of queues, because
 * every operation takes the queue URL or name as an argument instead of storing it.
 */
@GenerateCFInvoke
@GenerateCFNamedInvoke
public class SQSClientImpl implements SQSClient, coldfusion.runtime.ObjectHandledInvokable, NamedInvokable{

    /**
     * Server log used for a debug line after each successful SDK call and for the two info timing
     * lines written by the named-argument invoke.
     */
    private Logger logger = CFLogs.SERVER_LOG;
    
    /**
     * Built once in the constructor and then used by every operation. Each SQSQueueImpl created by
     * createQueue receives this instance, so queues obtained from one client share its connection
     * settings and credentials. The field is package-private, so other classes in this package can
     * reach it directly.
     */
    SqsClient sqsClient;
    /**
     * Created by the field initializer, which runs before the constructor body, so the builder
     * already exists when the constructor starts configuring it. Only the constructor touches it;
     * operations use sqsClient.
     */
    SqsClientBuilder sqsClientBuilder = SqsClient.builder();
    /**
     * Constant monitoring attribute service=SQS, built once in the constructor and passed to every
     * onCloudFunctionEnd call, so all end events from this client carry the same label.
     */
    private TagAttributeList tagAttributeList;
    
    /**
     * credential must be non-null, because its getters are called unconditionally. Every builder
     * setting has to be applied before build on the last step, because the client is created from
     * whatever the builder holds at that moment.
     */
    public SQSClientImpl(AWSCredential credential, SQSServiceConfig config) {
        
        logger.debug("creating sqs client");

        // An access key is optional. When it is null or blank, no credentials provider is set and
        // the SDK builder falls back to its default credentials provider chain. Only a non-blank
        // key makes SQSUtils build explicit credentials from the AWSCredential.
        if(StringUtils.isNotBlank(credential.getAccessKeyId()))
        {
            sqsClientBuilder.credentialsProvider(SQSUtils.getAWSCredential(credential));
        }
        // A blank region likewise leaves the region unset, so the SDK resolves it through its own
        // default region lookup. A non-blank value is passed to Region.of as given, which accepts
        // any string without checking that it names an existing region.
        if(StringUtils.isNotBlank(credential.getRegion())) {
            sqsClientBuilder.region(Region.of(credential.getRegion()));
        }
        // Service options from config are applied after credentials and region. If SQSUtils sets
        // either of those same builder fields, its value replaces the one set above, because a
        // builder setter keeps the last value given.
        SQSUtils.configureSQSClientBuilder(sqsClientBuilder, config);
        // Building here means any client configuration error surfaces from the constructor rather
        // than from the first operation.
        sqsClient = sqsClientBuilder.build();
        
        this.tagAttributeList = new TagAttributeList("service", CloudServiceName.SQS.name());   
    }
    
    /**
     * Creates a new standard or FIFO queue with the provided queue name.
     */
    @Override
    public SQSQueue createQueue(String queueName) {
        // Each public operation opens with this start event and closes with onCloudFunctionEnd in
        // its finally block, using the same name string in both calls. That pairing holds on the
        // success path and on the SDK-failure path alike, because finally runs whether the catch
        // rethrows or not.
        RequestMonitorEventProcessor.onFunctionStart("createQueue", true);
        // Starts as Success and is switched to Failure only in the catch block, so the value the
        // finally block reports reflects the SDK outcome.
        String statusCode = "Success";
        // No attributes are set on this request, so only the name is sent and SQS applies its
        // defaults to the new queue.
        CreateQueueRequest createQueueRequest = CreateQueueRequest.builder().queueName(queueName).build();

        SQSQueue res;
        try
        {
            // Any SdkException from the service call, for example a name clash with different
            // attributes or an authorization error, lands in the catch below.
            CreateQueueResponse createQueueResponse = sqsClient.createQueue(createQueueRequest);
            logger.debug("SQS : queue with name "+queueName+" created.");
            // The returned wrapper holds this client and the URL from the response, not the name.
            // Later queue operations therefore address the queue by URL.
            res = new SQSQueueImpl(this,createQueueResponse.queueUrl());
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            // The SDK error is kept as the cause. The message comes from the resource bundle under
            // CreateQueueError, with the queue name as its argument.
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "CreateQueueError",queueName),ex);
        }
        finally
        {
            // createQueue reports the raw queueName as the resource, because no URL exists yet.
            // The URL-based operations instead cut their URL down to its last path segment.
            CloudMonitoringUtil.onCloudFunctionEnd("createQueue" , null, statusCode, queueName, tagAttributeList);
        }

        return res;
    }

    /**
     * Creates a new standard or FIFO queue with the provided queue name and queue attributes.
     */
    @Override
    public SQSQueue createQueue(String queueName, Map queueAttributes) {
        // Same flow as the one-argument overload, except that the caller's attributes are copied
        // onto the request builder before it is built.
        RequestMonitorEventProcessor.onFunctionStart("createQueue", true);
        String statusCode = "Success";
        CreateQueueRequest.Builder createQueueRequestBuilder = CreateQueueRequest.builder().queueName(queueName);

        SQSQueue res;
        try
        {
            // The cast requires queueAttributes to be a Struct, not just any Map, or it throws
            // ClassCastException. As in the other operations, the fill runs inside the try.
            ValidatorFiller.INSTANCE.fillObject(createQueueRequestBuilder, (Struct)queueAttributes, SQSCreateQueueMetadata.getInstance().getConsumerMap());

            // The request is built only after the fill, so everything copied from queueAttributes
            // is part of what SQS receives.
            CreateQueueResponse createQueueResponse = sqsClient.createQueue(createQueueRequestBuilder.build());
            logger.debug("SQS : queue with name "+queueName+" created.");
            res = new SQSQueueImpl(this,createQueueResponse.queueUrl());
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "CreateQueueError",queueName),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("createQueue" , null, statusCode, queueName, tagAttributeList);
        }

        return res;
    }

    /**
     * Adds a permission to a queue.
     */
    @Override
	public Struct addPermission(String queueUrl, Map permission) {
        // queueUrl must be non-null. The finally block calls substring on it to derive the
        // resource name even when the SDK call fails.
        RequestMonitorEventProcessor.onFunctionStart("addPermission", true);
        String statusCode = "Success";
        AddPermissionRequest.Builder addPermissionRequestBuilder = AddPermissionRequest.builder().queueUrl(queueUrl);

        Struct res;
        try
        {
            // The permission Map must really be a Struct for this cast. Only SdkException is
            // caught, so any other exception raised by the cast or the fill propagates unchanged
            // to the caller.
            ValidatorFiller.INSTANCE.fillObject(addPermissionRequestBuilder, (Struct)permission, SQSAddPermissionMetadata.getInstance().getConsumerMap());

            // The request carries the queue URL set above plus whatever permission fields the fill
            // applied.
            AddPermissionResponse addPermissionResponse = sqsClient.addPermission(addPermissionRequestBuilder.build());
            logger.debug("SQS : queue "+queueUrl+" added permission.");
            // The response bean becomes a ColdFusion Struct, so callers get the same result type
            // from every Struct-returning operation.
            res = prepareAddPermissionResponse(addPermissionResponse);
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "AddPermissionError",queueUrl),ex);
        }
        finally
        {
            // The resource name is the text after the last slash. For a URL ending in /orders,
            // lastIndexOf finds that slash, +1 skips it, and substring yields orders. With no
            // slash at all, lastIndexOf gives -1, +1 gives 0, and the whole string is used.
            CloudMonitoringUtil.onCloudFunctionEnd("addPermission" , null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }    

    /**
     * Delegates to beanToStruct. Every operation has its own helper of this shape, so changing how
     * one operation's result is shaped touches only that helper.
     */
    private Struct prepareAddPermissionResponse(AddPermissionResponse response){
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Revokes the permission of the queue that matches the given label.
     */
    @Override
	public Struct removePermission(String queueUrl , String permissionLabel) {
        // No Struct is involved here: the URL and the label that identifies the permission to
        // revoke go straight onto the request builder.
        RequestMonitorEventProcessor.onFunctionStart("removePermission", true);
        String statusCode = "Success";
        RemovePermissionRequest removePermissionRequest = RemovePermissionRequest.builder().queueUrl(queueUrl).label(permissionLabel).build();

        Struct res;
        try
        {
            // A failure to revoke, for example an unknown label reported by SQS as an
            // SdkException, is rewrapped with RemovePermissionError and the URL.
            RemovePermissionResponse removePermissionResponse = sqsClient.removePermission(removePermissionRequest);
            logger.debug("SQS : queue "+queueUrl+" revoked permission.");
            res = prepareRemovePermissionResponse(removePermissionResponse);
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "RemovePermissionError",queueUrl),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("removePermission" , null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareRemovePermissionResponse(RemovePermissionResponse response){
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Deletes the queue specified by the QueueUrl.
     */

    @Override
    public Struct deleteQueue(String queueUrl) { 

        // Deletion is requested by URL alone. The queue name appears only in the monitoring event,
        // where the finally block derives it from the URL.
        RequestMonitorEventProcessor.onFunctionStart("deleteQueue",true);
        String statusCode = "Success";
        DeleteQueueRequest deleteQueueRequest = DeleteQueueRequest.builder().queueUrl(queueUrl).build();
        
        Struct res;
        try
        {
            // Once this call succeeds, SQSQueue wrappers still holding this URL stay in memory,
            // but their queue no longer exists on the service.
            DeleteQueueResponse deleteQueueResponse = sqsClient.deleteQueue(deleteQueueRequest);
            logger.debug("SQS : queue "+queueUrl+" deleted.");
            res = prepareDeleteQueueResponse(deleteQueueResponse);
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "DeleteQueueError",queueUrl),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("deleteQueue", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareDeleteQueueResponse(DeleteQueueResponse response){
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Delivers a message to the specified queue.
     */
    @Override
	public Struct sendMessage(String queueUrl, Map message) {

        // The message Struct supplies the message fields, applied through SQSSendMessageMetadata.
        // The queue URL is set on the builder from the first argument before the fill runs.
        RequestMonitorEventProcessor.onFunctionStart("sendMessage", true);
        String statusCode = "Success";

        Struct res;
        try
        {
            SendMessageRequest.Builder sendMessageRequestBuilder = SendMessageRequest.builder().queueUrl(queueUrl);

            ValidatorFiller.INSTANCE.fillObject(sendMessageRequestBuilder, (Struct)message, SQSSendMessageMetadata.getInstance().getConsumerMap());

            // The request is sent to the URL set on the builder, with the body and options taken
            // from the message Struct.
            SendMessageResponse response = sqsClient.sendMessage(sendMessageRequestBuilder.build());

            // The conversion happens before the debug log, so the log line is written only once a
            // result Struct exists.
            res = prepareSendMessageResponse(response);

            logger.debug("SQS : message sent for "+queueUrl+".");
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "SendMessageError",queueUrl),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("sendMessage", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }
    
    /**
     * Public, unlike most response helpers, and registered in the named-argument invocation map,
     * so it can also be called by name with a SendMessageResponse argument.
     */
    public Struct prepareSendMessageResponse(SendMessageResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Retrieves one or more messages from the specified queue.
     */
    @Override
    public Struct receiveMessage(String queueUrl , Map receiveMessageOptions) {
        // receiveMessageOptions carries the receive settings, applied through
        // SQSReceiveMessageMetadata. The returned Struct is converted from the SDK response, whose
        // messages list holds what was received.
        RequestMonitorEventProcessor.onFunctionStart("receiveMessage", true);
        String statusCode = "Success";

        Struct structResponse = new Struct();
        try
        {
            ReceiveMessageRequest.Builder receiveMessageRequestBuilder = ReceiveMessageRequest.builder().queueUrl(queueUrl);

            ValidatorFiller.INSTANCE.fillObject(receiveMessageRequestBuilder, (Struct) receiveMessageOptions, SQSReceiveMessageMetadata.getInstance().getConsumerMap());

            // The wait and count settings that reach SQS are only those the fill copied from the
            // options Struct onto the builder.
            ReceiveMessageResponse response = sqsClient.receiveMessage(receiveMessageRequestBuilder.build());
            structResponse = prepareReceiveMessageResponse(response);
            logger.debug("SQS : message received from "+queueUrl+".");
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ReceiveMessageError",queueUrl),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("receiveMessage", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return structResponse;
    }
    
    /**
     * Public and registered in the named-argument map like prepareSendMessageResponse, so a
     * ReceiveMessageResponse can be converted by a named call.
     */
    public Struct prepareReceiveMessageResponse(ReceiveMessageResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Deletes the messages in a queue specified by the queue URL.
     */
    @Override
    public Struct purgeQueue(String queueUrl) {
        // Purging removes the messages but keeps the queue. The method takes only the URL, so
        // nothing is filled from a Struct.
        RequestMonitorEventProcessor.onFunctionStart("purgeQueue", true);
        String statusCode = "Success";
        Struct res = new Struct();
        try {
            PurgeQueueRequest.Builder purgeQueueRequestBuilder = PurgeQueueRequest.builder().queueUrl(queueUrl);

            // SQS reports a purge it refuses, for example one repeated too soon, as an
            // SdkException, which becomes PurgeQueueError here.
            PurgeQueueResponse response = sqsClient.purgeQueue(purgeQueueRequestBuilder.build());
            res = preparePurgeQueueResponse(response);
            logger.debug("SQS : queue purged "+queueUrl+".");
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "PurgeQueueError",queueUrl),ex);
        }
        finally{
            CloudMonitoringUtil.onCloudFunctionEnd("purgeQueue", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct preparePurgeQueueResponse(PurgeQueueResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Deletes the specified message from the specified queue.
     */
    @Override
    public Struct deleteMessage(String queueUrl, Map message) {
        // The message Struct supplies the fields that identify which message to delete; in SQS
        // that is the receipt handle from an earlier receive. They are applied through
        // SQSDeleteMessageMetadata.
        RequestMonitorEventProcessor.onFunctionStart("deleteMessage", true);
        String statusCode = "Success";
        Struct res = new Struct();
        try {
            DeleteMessageRequest.Builder deleteMessageRequestBuilder = DeleteMessageRequest.builder().queueUrl(queueUrl);
            ValidatorFiller.INSTANCE.fillObject(deleteMessageRequestBuilder, (Struct) message, SQSDeleteMessageMetadata.getInstance().getConsumerMap());

            // The request combines the URL from the argument with whatever identifying fields the
            // fill applied.
            DeleteMessageResponse response = sqsClient.deleteMessage(deleteMessageRequestBuilder.build());
            res = prepareDeleteMessageResponse(response);
            logger.debug("SQS : message deleted from "+queueUrl+".");
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "DeleteMessageError",queueUrl),ex);
        }
        finally{
            CloudMonitoringUtil.onCloudFunctionEnd("deleteMessage", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareDeleteMessageResponse(DeleteMessageResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Sends several messages to the specified queue in one request.
     */
    @Override
    public Struct sendMessageBatch(String queueUrl, List<Map> messages) {
        // A null list counts as a bad request. No SDK call is made, Failure is reported to
        // monitoring, and a FieldValidationFailedException is thrown after the finally block. An
        // empty list is not null, so it is sent to SQS as a batch with no entries.
        RequestMonitorEventProcessor.onFunctionStart("sendMessageBatch", true);
        String statusCode = "Success";
        // This flag carries the null-list case out of the try block, so the validation exception
        // is raised only after the finally block has recorded Failure. It is also raised outside
        // the SdkException handler.
        Boolean isBadRequest = false;
        Struct res = new Struct();

        try {
            SendMessageBatchRequest.Builder sendMessageBatchRequestBuilder = SendMessageBatchRequest.builder().queueUrl(queueUrl);
            if(messages != null) {
                List<SendMessageBatchRequestEntry> sendMessageBatchRequestEntries = new ArrayList<>();

                // Entries are built in list order, one fresh builder per map. If filling any entry
                // throws, the exception leaves the method before any request is sent, so no entry
                // of that batch reaches SQS.
                messages.forEach(entry -> {
                    SendMessageBatchRequestEntry.Builder builder = SendMessageBatchRequestEntry.builder();
                    // Each element is handed to fillObject as a plain Map, without the Struct cast
                    // that the single-message operations apply.
                    ValidatorFiller.INSTANCE.fillObject(builder, entry, SQSSendMessageBatchMetadata.getInstance().getConsumerMap());
                    sendMessageBatchRequestEntries.add(builder.build());
                });

                sendMessageBatchRequestBuilder.entries(sendMessageBatchRequestEntries);

                // The batch goes out as one request. Only whole-request failures raise an
                // SdkException here.
                SendMessageBatchResponse response = sqsClient.sendMessageBatch(sendMessageBatchRequestBuilder.build());

                // SQS reports per-entry failures inside the batch response rather than as an
                // exception, so the returned Struct can carry both successful and failed entries
                // while the status stays Success.
                res = prepareSendMessageBatchResponse(response);
                logger.debug("SQS : sendMessageBatch operation successful for "+queueUrl+".");   
            }
            else {
                statusCode = "Failure";
                isBadRequest = true;
            }
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "SendMessageBatchError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("sendMessageBatch", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }
        
        // Thrown here rather than inside the try, so the SdkException handler never sees it and
        // the monitoring end event has already fired with Failure.
        if(isBadRequest) {
            throw new FieldValidationFailedException("Field entries cannot be null.");
        }

        return res;
    }

    private Struct prepareSendMessageBatchResponse(SendMessageBatchResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Returns a list of your queues.
     */
    @Override
    public Struct listQueues() {
        // Lists queues without a prefix filter. The end event uses the overload without a resource
        // name, because no single queue is involved.
        RequestMonitorEventProcessor.onFunctionStart("listQueues", true);
        String statusCode = "Success";
        Struct res = new Struct();

        try {
            // The SDK's no-argument listQueues sends a request with no fields set.
            ListQueuesResponse response = sqsClient.listQueues();
            res = prepareListQueuesResponse(response);
            logger.debug("SQS : listQueues operation successful.");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ListQueuesError"),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("listQueues", null, statusCode, tagAttributeList);
        }

        return res;
    }

    /**
     * Returns a list of your queues whose names start with the given prefix.
     */
    @Override
    public Struct listQueues(String queueNamePrefix) {
        // Only queues whose names begin with queueNamePrefix are listed. For example, a prefix of
        // ord matches orders and ordersDLQ but not payments.
        RequestMonitorEventProcessor.onFunctionStart("listQueues", true);
        String statusCode = "Success";
        Struct res = new Struct();

        try {
            ListQueuesRequest listQueuesRequest = ListQueuesRequest.builder().queueNamePrefix(queueNamePrefix).build();

            ListQueuesResponse response = sqsClient.listQueues(listQueuesRequest);
            res = prepareListQueuesResponse(response);
            logger.debug("SQS : listQueues operation successful.");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ListQueuesError"),ex);
        }
        finally {
            // Like the prefix-less overload, the end event names no resource, so the prefix itself
            // is not recorded in monitoring.
            CloudMonitoringUtil.onCloudFunctionEnd("listQueues", null, statusCode, tagAttributeList);
        }

        return res;
    }

    /**
     * Shared by both listQueues overloads, so the result Struct has the same shape with or without
     * a prefix.
     */
    private Struct prepareListQueuesResponse(ListQueuesResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * Deletes several messages from the specified queue in one request.
     */
    @Override
    public Struct deleteMessageBatch(String queueUrl, List<Map> messages) {
        // Null handling is the same as in sendMessageBatch, but here the entry list and the
        // request builder are created before the null check.
        RequestMonitorEventProcessor.onFunctionStart("deleteMessageBatch", true);
        String statusCode = "Success";
        Boolean isBadRequest = false;
        Struct res = new Struct();
        try {
            List<DeleteMessageBatchRequestEntry> deleteMessageBatchRequestEntries = new ArrayList<>();
            DeleteMessageBatchRequest.Builder deleteMessageBatchRequestBuilder = DeleteMessageBatchRequest.builder().queueUrl(queueUrl);

            if(messages != null) {
                // Each map must identify one message to delete, through the fields
                // SQSDeleteMessageBatchMetadata applies. Entries keep the order of the input list.
                messages.forEach(entry -> {
                    DeleteMessageBatchRequestEntry.Builder builder = DeleteMessageBatchRequestEntry.builder();
                    ValidatorFiller.INSTANCE.fillObject(builder , entry, SQSDeleteMessageBatchMetadata.getInstance().getConsumerMap());
                    deleteMessageBatchRequestEntries.add(builder.build());
                });
    
                deleteMessageBatchRequestBuilder.entries(deleteMessageBatchRequestEntries);
    
                // As with the send batch, SQS reports entries it failed to delete inside the
                // response, not as an exception.
                DeleteMessageBatchResponse response = sqsClient.deleteMessageBatch(deleteMessageBatchRequestBuilder.build());
    
                res = prepareDeleteMessageBatchResponse(response);
                logger.debug("SQS : deleteMessageBatch operation successful for "+queueUrl+".");   
            }
            else {
                statusCode = "Failure";
                isBadRequest = true;
            }
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "DeleteMessageBatchError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("deleteMessageBatch", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }
        
        // Raised after monitoring has recorded Failure for the null-list case, as in the other
        // batch operations.
        if(isBadRequest) {
            throw new FieldValidationFailedException("Field entries cannot be null.");
        }

        return res;
    }

    private Struct prepareDeleteMessageBatchResponse(DeleteMessageBatchResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    /**
     * tags must be a Struct. It is applied through SQSTagQueueMetadata, the same consumer map that
     * editTags uses for its second step.
     */
    @Override
    public Struct tagQueue(String queueUrl, Map tags) {
        RequestMonitorEventProcessor.onFunctionStart("tagQueue", true);
        String statusCode = "Success";
        Struct res;
        try {
            TagQueueRequest.Builder tagQueueRequestBuilder = TagQueueRequest.builder().queueUrl(queueUrl);
            ValidatorFiller.INSTANCE.fillObject(tagQueueRequestBuilder, (Struct) tags, SQSTagQueueMetadata.getInstance().getConsumerMap());

            // Tags sent here are added to the queue or overwrite existing tags with the same keys.
            // Tags not named are left in place.
            TagQueueResponse response = sqsClient.tagQueue(tagQueueRequestBuilder.build());
            res = prepareTagQueueResponse(response);
            logger.debug("SQS : tagQueue operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "TagQueueError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("tagQueue", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareTagQueueResponse(TagQueueResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public Struct untagQueue(String queueUrl, Map tags) {
        // Takes the tags as a Map, like tagQueue, but reads them through SQSUntagQueueMetadata.
        // editTags instead uses SQSEditQueueTagsMetadata for its own untag step.
        RequestMonitorEventProcessor.onFunctionStart("untagQueue", true);
        String statusCode = "Success";
        Struct res;
        try {
            UntagQueueRequest.Builder untagQueueRequestBuilder = UntagQueueRequest.builder().queueUrl(queueUrl);
            ValidatorFiller.INSTANCE.fillObject(untagQueueRequestBuilder, (Struct) tags, SQSUntagQueueMetadata.getInstance().getConsumerMap());

            // Only the tag keys the fill placed on the request are removed.
            UntagQueueResponse response = sqsClient.untagQueue(untagQueueRequestBuilder.build());
            res = prepareUntagQueueResponse(response);
            logger.debug("SQS : untagQueue operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "UntagQueueError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("untagQueue", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareUntagQueueResponse(UntagQueueResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public Struct listQueueTags(String queueUrl) {
        // Needs only the URL. The converted Struct reflects the tags currently on the queue.
        RequestMonitorEventProcessor.onFunctionStart("listQueueTags", true);
        String statusCode = "Success";
        Struct res;
        try {
            ListQueueTagsRequest.Builder listQueueTagsRequestBuilder = ListQueueTagsRequest.builder().queueUrl(queueUrl);
            
            ListQueueTagsResponse response = sqsClient.listQueueTags(listQueueTagsRequestBuilder.build());
            res = prepareListQueueTagsResponse(response);
            logger.debug("SQS : listQueueTags operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ListQueueTagsError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("listQueueTags", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareListQueueTagsResponse(ListQueueTagsResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public Struct changeMessageVisibility(String queueUrl, Map message) {
        // The message Struct supplies the per-message fields, applied through
        // SQSChangeMessageVisibilityMetadata; in SQS these are the receipt handle and the new
        // visibility timeout.
        RequestMonitorEventProcessor.onFunctionStart("changeMessageVisibility", true);
        String statusCode = "Success";
        Struct res;
        try {
            ChangeMessageVisibilityRequest.Builder changeMessageVisibilityRequestBuilder = ChangeMessageVisibilityRequest.builder().queueUrl(queueUrl);
            ValidatorFiller.INSTANCE.fillObject(changeMessageVisibilityRequestBuilder, (Struct) message, SQSChangeMessageVisibilityMetadata.getInstance().getConsumerMap());

            // A receipt handle that is no longer valid comes back from SQS as an SdkException,
            // rewrapped here under ChangeMessageVisibilityError.
            ChangeMessageVisibilityResponse response = sqsClient.changeMessageVisibility(changeMessageVisibilityRequestBuilder.build());
            res = prepareChangeMessageVisibilityResponse(response);
            logger.debug("SQS : changeMessageVisibility operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ChangeMessageVisibilityError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("changeMessageVisibility", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareChangeMessageVisibilityResponse(ChangeMessageVisibilityResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public Struct changeMessageVisibilityBatch(String queueUrl, List<Map> messages) {
        // Null-list handling matches the other two batch operations: Failure is reported, no
        // request is sent, and a FieldValidationFailedException follows the finally block.
        RequestMonitorEventProcessor.onFunctionStart("changeMessageVisibilityBatch", true);
        String statusCode = "Success";
        Boolean isBadRequest = false;
        Struct res = new Struct();

        try {
            List<ChangeMessageVisibilityBatchRequestEntry> changeMessageVisibilityBatchRequestEntries = new ArrayList<>();
            ChangeMessageVisibilityBatchRequest.Builder changeMessageVisibilityRequestBuilder = ChangeMessageVisibilityBatchRequest.builder().queueUrl(queueUrl);

            if(messages != null) {
                messages.forEach(entry -> {
                    ChangeMessageVisibilityBatchRequestEntry.Builder builder = ChangeMessageVisibilityBatchRequestEntry.builder();
                    // Each map is filled through SQSChangeMessageVisibilityBatchMetadata, and the
                    // entries keep the order of the input list.
                    ValidatorFiller.INSTANCE.fillObject(builder, entry, SQSChangeMessageVisibilityBatchMetadata.getInstance().getConsumerMap());
                    changeMessageVisibilityBatchRequestEntries.add(builder.build());
                });
    
                changeMessageVisibilityRequestBuilder.entries(changeMessageVisibilityBatchRequestEntries);
    
                // Per-entry failures come back inside the response, as with the other batch calls.
                ChangeMessageVisibilityBatchResponse response = sqsClient.changeMessageVisibilityBatch(changeMessageVisibilityRequestBuilder.build());
    
                res = prepareChangeMessageVisibilityBatchResponse(response);
                logger.debug("SQS : changeMessageVisibilityBatch operation successful for "+queueUrl+".");   
            }
            else {
                statusCode = "Failure";
                isBadRequest = true;
            }
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ChangeMessageVisibilityBatchError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("changeMessageVisibilityBatch", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }
        
        if(isBadRequest) {
            throw new FieldValidationFailedException("Field entries cannot be null.");
        }

        return res;
    }

    private Struct prepareChangeMessageVisibilityBatchResponse(ChangeMessageVisibilityBatchResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public Struct setQueueAttributes(String queueUrl, Map queueAttributes) {
        // queueAttributes must be a Struct whose entries are applied through
        // SQSSetQueueAtttributesMetadata. Attributes not present in it are left unchanged on the
        // queue.
        RequestMonitorEventProcessor.onFunctionStart("setQueueAttributes", true);
        String statusCode = "Success";
        Struct res;
        try {
            SetQueueAttributesRequest.Builder setQueueAttributesRequestBuilder = SetQueueAttributesRequest.builder().queueUrl(queueUrl);
            ValidatorFiller.INSTANCE.fillObject(setQueueAttributesRequestBuilder, (Struct) queueAttributes, SQSSetQueueAtttributesMetadata.getInstance().getConsumerMap());

            // SQS may take time to apply some attribute changes, but the call returns once the
            // request is accepted.
            SetQueueAttributesResponse response = sqsClient.setQueueAttributes(setQueueAttributesRequestBuilder.build());
            res = prepareSetQueueAttributesResponse(response);
            logger.debug("SQS : setQueueAttributes operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "SetQueueAttributesError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("setQueueAttributes", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareSetQueueAttributesResponse(SetQueueAttributesResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public Struct getQueueAttributes(String queueUrl, Map queueAttributes) {
        // Here the Map chooses which attributes to fetch rather than supplying values, because the
        // SDK request carries only the URL and attribute names. It is applied through
        // SQSGetQueueAtttributesMetadata.
        RequestMonitorEventProcessor.onFunctionStart("getQueueAttributes", true);
        String statusCode = "Success";
        Struct res;
        try {
            GetQueueAttributesRequest.Builder getQueueAttributesRequestBuilder = GetQueueAttributesRequest.builder().queueUrl(queueUrl);
            ValidatorFiller.INSTANCE.fillObject(getQueueAttributesRequestBuilder, (Struct) queueAttributes, SQSGetQueueAtttributesMetadata.getInstance().getConsumerMap());

            // The converted response carries the requested attribute names and their values.
            GetQueueAttributesResponse response = sqsClient.getQueueAttributes(getQueueAttributesRequestBuilder.build());
            res = prepareGetQueueAttributesResponse(response);
            logger.debug("SQS : getQueueAttributes operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "GetQueueAttributesError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("getQueueAttributes", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareGetQueueAttributesResponse(GetQueueAttributesResponse response) {
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }

    @Override
    public String getQueueUrl(String queueName) {
        // Returns the plain URL string instead of a Struct or an SQSQueue, so it can be passed
        // straight to the URL-based operations. As in createQueue, queueName itself is the
        // reported resource.
        RequestMonitorEventProcessor.onFunctionStart("getQueueUrl", true);
        String statusCode = "Success";
        // Stays null until the call succeeds. The catch always throws, so a failed lookup never
        // returns null.
        String res = null;
        GetQueueUrlRequest getQueueUrlRequest = GetQueueUrlRequest.builder().queueName(queueName).build();
        try
        {
            // A queue that does not exist is reported by SQS as an SdkException and becomes
            // GetQueueUrlError here.
            GetQueueUrlResponse getQueueUrlResponse = sqsClient.getQueueUrl(getQueueUrlRequest);
            logger.debug("SQS : GetQueueUrl() successful for "+queueName+". created.");
            res = getQueueUrlResponse.queueUrl();
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "GetQueueUrlError",queueName),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("getQueueUrl" , null, statusCode, queueName, tagAttributeList);
        }

        return res;
    }

    @Override
    public String getQueueArn(String queueUrl) {
        // Requests only the QueueArn attribute and reads it back from the string-keyed attribute
        // map. If the response lacks that key, Map.get yields null and null is returned.
        RequestMonitorEventProcessor.onFunctionStart("getQueueArn", true);
        String statusCode = "Success";
        String res = null;
        // Asking for the single named attribute keeps the response to that one value instead of
        // every queue attribute.
        GetQueueAttributesRequest getQueueAttributesRequest = GetQueueAttributesRequest.builder()
        .queueUrl(queueUrl)
        .attributeNamesWithStrings("QueueArn")
        .build();
        try
        {
            GetQueueAttributesResponse getQueueUrlResponse = sqsClient.getQueueAttributes(getQueueAttributesRequest);
            logger.debug("SQS : GetQueueArn() successful for "+queueUrl+". created.");
            res = getQueueUrlResponse.attributesAsStrings().get("QueueArn");
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "GetQueueArnError",queueUrl),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("getQueueArn" , null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    @Override
    public Struct listDeadLetterSourceQueues(String queueUrl) {
        RequestMonitorEventProcessor.onFunctionStart("listDeadLetterSourceQueues", true);
        String statusCode = "Success";
        Struct res = null;
        // queueUrl names a dead-letter queue. The response lists the queues that send their failed
        // messages to it.
        ListDeadLetterSourceQueuesRequest listDLSourceQueuesRequest = ListDeadLetterSourceQueuesRequest.builder().queueUrl(queueUrl).build();
        try
        {
            // The request sets no page size or token, so the result is whatever SQS returns for a
            // first-page request.
            ListDeadLetterSourceQueuesResponse listDLSourceQueuesResponse = sqsClient.listDeadLetterSourceQueues(listDLSourceQueuesRequest);
            logger.debug("SQS : listDeadLetterSourceQueues() successful for "+queueUrl+". created.");
            res = prepareListDLSourceQueuesResponse(listDLSourceQueuesResponse);
        }
        catch(SdkException ex)
        {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "ListDeadLetterSourceQueuesError",queueUrl),ex);
        }
        finally
        {
            CloudMonitoringUtil.onCloudFunctionEnd("listDeadLetterSourceQueues" , null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    private Struct prepareListDLSourceQueuesResponse(ListDeadLetterSourceQueuesResponse response){
        return CloudDeserializationUtil.INSTANCE.beanToStruct(response);
    }
    

    /**
     * Edit tags in the queue: first removes the given tags, then sets them again.
     */
    @Override
    public Struct editTags(String queueUrl, Map tags) {
        // Runs two SDK calls under one monitoring event named editTags. If the untag step fails,
        // the tag step is never attempted. If untag succeeds and tag then fails, the removed tags
        // stay removed. Both failures raise an SQSAPIException under TagQueueError.
        RequestMonitorEventProcessor.onFunctionStart("editTags", true);
        String statusCode = "Success";
        Struct res;
        try {
            UntagQueueRequest.Builder untagRequest = UntagQueueRequest.builder().queueUrl(queueUrl);

            // The same tags Struct feeds both requests through different consumer maps:
            // SQSEditQueueTagsMetadata for this untag step and SQSTagQueueMetadata for the tag
            // step below.
            ValidatorFiller.INSTANCE.fillObject(untagRequest, (Struct) tags, SQSEditQueueTagsMetadata.getInstance().getConsumerMap());

            // The untag response is discarded; only the tag response becomes the result.
            sqsClient.untagQueue(untagRequest.build());
            logger.debug("SQS : tagQueue operation successful for "+queueUrl+".");
        

            TagQueueRequest.Builder tagQueueRequestBuilder = TagQueueRequest.builder().queueUrl(queueUrl);
            // A fresh builder is used, so nothing from the untag request carries over besides the
            // URL, which is set again.
            ValidatorFiller.INSTANCE.fillObject(tagQueueRequestBuilder, (Struct) tags, SQSTagQueueMetadata.getInstance().getConsumerMap());
    
            TagQueueResponse tagResponse = sqsClient.tagQueue(tagQueueRequestBuilder.build());
            // The result is shaped by the same helper as tagQueue, so editTags and tagQueue return
            // Structs of the same form.
            res = prepareTagQueueResponse(tagResponse);
            logger.debug("SQS : tagQueue operation successful for "+queueUrl+".");   
        }
        catch(SdkException ex) {
            statusCode = "Failure";
            throw new SQSAPIException(RB.getString(SQSClientImpl.class, "TagQueueError",queueUrl),ex);
        }
        finally {
            CloudMonitoringUtil.onCloudFunctionEnd("editTags", null, statusCode, queueUrl.substring(queueUrl.lastIndexOf("/")+1), tagAttributeList);
        }

        return res;
    }

    /**
     * Positional dispatcher. It matches methodName case-insensitively, picks an overload by
     * argument count and converts each argument with Cast before the call. A null args array is
     * accepted only for listqueues, where it means the no-argument overload. For any other name, a
     * wrong count or null args throws IllegalArgumentException with that operation's bundle
     * message.
     */
    public Object invoke(String methodName, Object[] args, PageContext _pageCtx) throws Throwable
    {
        // Lowercasing means createQueue, CreateQueue and CREATEQUEUE all reach the same case. A
        // null methodName throws NullPointerException here, before any case is tried.
        switch (methodName.toLowerCase())
        {
            // The count picks the overload: one argument calls createQueue(name), two call
            // createQueue(name, attributes), and any other count, including null args, is
            // rejected.
            case "createqueue" :
                if(args != null && args.length == 1) {
                    return createQueue(Cast._String(args[0]));
                }
                else if(args != null && args.length == 2) {
                    // Cast._Map converts the second argument, but the attributes overload then
                    // casts it to Struct, so a Map that is not a Struct fails there.
                    return createQueue(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "CreateQueueValidationError"));
                }

            case "deletequeue" :
                if(args != null && args.length == 1) {
                    return deleteQueue(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "DeleteQueueValidationError"));
                }

            case "addpermission" :
                if(args != null && args.length == 2) {
                    return addPermission(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "AddPermissionValidationError"));
                }

            case "removepermission" :
                if(args != null && args.length == 2) {
                    return removePermission(Cast._String(args[0]), Cast._String(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "RemovePermissionValidationError"));
                }

            case "purgequeue" :
                if(args != null && args.length == 1) {
                    return purgeQueue(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "PurgeValidationError"));
                }

            case "sendmessage" :
                if(args != null && args.length == 2) {
                    return sendMessage(Cast._String(args[0]),Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "SendMessageValidationError"));
                }

            case "receivemessage" :
                if(args != null && args.length == 2) {
                    return receiveMessage(Cast._String(args[0]),Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "ReceiveMessageValidationError"));
                }

            case "deletemessage" :
                if(args != null && args.length == 2) {
                    return deleteMessage(Cast._String(args[0]),Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "DeleteMessageValidationError"));
                }
                    
            case "sendmessagebatch" : 
                if(args != null && args.length == 2) {
                    // Cast._List converts the second argument to a List, whose elements the batch
                    // method then treats as entry maps.
                    return sendMessageBatch(Cast._String(args[0]), Cast._List(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "SendMessageBatchValidationError"));
                }

            case "listqueues" : 
                // Zero arguments may arrive either as null or as an empty array, and both select
                // the prefix-less listQueues.
                if(args == null || args.length == 0) {
                    return listQueues();
                }
                else if(args != null && args.length == 1) {
                    return listQueues(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "ListQueuesValidationError"));
                }

            case "deletemessagebatch" :
                if(args != null && args.length == 2) {
                    return deleteMessageBatch(Cast._String(args[0]), Cast._List(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "DeleteMessageBatchValidationError"));
                }

            case "tagqueue" :
                if(args != null && args.length == 2) {
                    return tagQueue(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "TagQueueValidationError"));
                }

            case "untagqueue" :
                if(args != null && args.length == 2) {
                    return untagQueue(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "UntagQueueValidationError"));
                }

            case "listqueuetags" :
                if(args != null && args.length == 1) {
                    return listQueueTags(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "ListQueueTagsValidationError"));
                }

            case "changemessagevisibility" :
                if(args != null && args.length == 2) {
                    return changeMessageVisibility(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "ChangeMessageVisbilityValidationError"));
                }

            case "changemessagevisibilitybatch" :
                if(args != null && args.length == 2) {
                    // Same two-argument shape as the other batch operations: a URL, then a list of
                    // entry maps.
                    return changeMessageVisibilityBatch(Cast._String(args[0]), Cast._List(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "ChangeMessageVisbilityBatchValidationError"));
                }

            case "setqueueattributes" :
                if(args != null && args.length == 2) {
                    return setQueueAttributes(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "SetQueueAttributesValidationError"));
                }
                
            case "getqueueattributes" :
                if(args != null && args.length == 2) {
                    return getQueueAttributes(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "GetQueueAttributesValidationError"));
                }

            case "getqueueurl":{
                if(args != null && args.length == 1) {
                    return getQueueUrl(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "GetQueueUrlValidationError"));
                }
            }
            case "getqueuearn":{
                if(args != null && args.length == 1) {
                    return getQueueArn(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "GetQueueArnValidationError"));
                }
            }

            case "listdeadlettersourcequeues": {
                if(args != null && args.length == 1) {
                    return listDeadLetterSourceQueues(Cast._String(args[0]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "ListDeadLetterSourceQueuesValidationError"));
                }
            }

            case "edittags":{
                if(args != null && args.length == 2) {
                    // editTags is dispatched like tagQueue, with the URL and a tags Map, even
                    // though it runs two SDK calls.
                    return editTags(Cast._String(args[0]), Cast._Map(args[1]));
                }
                else {
                    throw new IllegalArgumentException(RB.getString(SQSClientImpl.class, "EditTagsValidationError"));
                }
            }

            default:
                // Names not matched above are offered to the ObjectHandledInvokable default
                // implementation. The identity comparison against OBJECT_METHOD_NOT_FOUND
                // separates a real result from the not-found marker.
                Object val = ObjectHandledInvokable.super.invoke(methodName, args, _pageCtx);
                if(val != ObjectHandledInvokable.OBJECT_METHOD_NOT_FOUND){
                    return val;
                }
                // Reached only when the fallback also returns the not-found marker. The requested
                // name goes into the MethodNotDefinedError message.
                throw new SQSAPIException(RB.getString(SQSClientImpl.class, "MethodNotDefinedError", methodName));
        }
    }

	/**
	 * Static and shared by all instances. Each key is a method name as spelled here, and each
	 * value is a lambda that receives the target instance and the named-argument map. It is filled
	 * once by the static block below, when the class initializes.
	 */
	private static InvokeNamedMethodInvocationMap<SQSClientImpl> __InvokeNamedMethodInvocationMap = new InvokeNamedMethodInvocationMap<>();

    static{
		// Each entry counts the supplied arguments, with null counting as zero, and picks the
		// overload with that many parameters. ArgumentCollection pairs the listed parameter names
		// with the supplied map, so each value is read by its parameter name. Any other count
		// throws UnsupportedBaseTypeException.
		__InvokeNamedMethodInvocationMap.put("createQueue", (obj, args) -> {
			ArgumentCollection argColl = null;
			// For example, a map holding queueName and queueAttributes has size 2 and selects the
			// two-argument overload. A map with three keys falls to the default and is rejected.
			int count = args != null ? args.size() : 0;
			switch (count){
				case 1:
					argColl = new ArgumentCollection(new String[] {"queueName"}, args);
					return obj.createQueue(Cast._String(argColl.get("queueName")));
				case 2:
					argColl = new ArgumentCollection(new String[] {"queueName","queueAttributes"}, args);
					return obj.createQueue(Cast._String(argColl.get("queueName")),Cast._Map(argColl.get("queueAttributes")));
				default: 
					throw new CfJspPage.UnsupportedBaseTypeException("createQueue",obj);
			}
		});

        __InvokeNamedMethodInvocationMap.put("addPermission", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "permission" }, args);
                    return obj.addPermission(Cast._String(argColl.get("queueUrl")), Cast._Map(argColl.get("permission")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("addPermission", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("removePermission", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "permissionLabel" }, args);
                    return obj.removePermission(Cast._String(argColl.get("queueUrl")),
                            Cast._String(argColl.get("permissionLabel")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("removePermission", obj);
            }
        });

		__InvokeNamedMethodInvocationMap.put("deleteQueue", (obj, args) -> {
			ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count){
				case 1:
					argColl = new ArgumentCollection(new String[] {"queueUrl"}, args);
					return obj.deleteQueue(Cast._String(argColl.get("queueUrl")));
				default: 
					throw new CfJspPage.UnsupportedBaseTypeException("deleteQueue",obj);
			}
		});

        __InvokeNamedMethodInvocationMap.put("sendMessage", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "message" }, args);
                    return obj.sendMessage(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("message")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("sendMessage", obj);
            }
        });

        // Exposes the public response helper by name. _castForInvokeGen converts the supplied
        // value to SendMessageResponse before the call.
        __InvokeNamedMethodInvocationMap.put("prepareSendMessageResponse", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "response" }, args);
                    return obj.prepareSendMessageResponse((SendMessageResponse) Cast
                            ._castForInvokeGen(argColl.get("response"), SendMessageResponse.class));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("prepareSendMessageResponse", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("receiveMessage", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "receiveMessageOptions" }, args);
                    return obj.receiveMessage(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("receiveMessageOptions")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("receiveMessage", obj);
            }
        });

        // Same pattern for the receive response helper, converting the argument to
        // ReceiveMessageResponse.
        __InvokeNamedMethodInvocationMap.put("prepareReceiveMessageResponse", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "response" }, args);
                    return obj.prepareReceiveMessageResponse((ReceiveMessageResponse) Cast
                            ._castForInvokeGen(argColl.get("response"), ReceiveMessageResponse.class));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("prepareReceiveMessageResponse", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("purgeQueue", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "queueUrl" }, args);
                    return obj.purgeQueue(Cast._String(argColl.get("queueUrl")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("purgeQueue", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("deleteMessage", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "message" }, args);
                    return obj.deleteMessage(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("message")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("deleteMessage", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("sendMessageBatch", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "messages" }, args);
                    return obj.sendMessageBatch(Cast._String(argColl.get("queueUrl")),
                            Cast._List(argColl.get("messages")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("sendMessageBatch", obj);
            }
        });

        // The zero-argument case builds no ArgumentCollection, since there is nothing to read; one
        // argument is read as queueNamePrefix.
        __InvokeNamedMethodInvocationMap.put("listQueues", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 0:
                    return obj.listQueues();
                case 1:
                    argColl = new ArgumentCollection(new String[] { "queueNamePrefix" }, args);
                    return obj.listQueues(Cast._String(argColl.get("queueNamePrefix")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("listQueues", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("deleteMessageBatch", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "messages" }, args);
                    return obj.deleteMessageBatch(Cast._String(argColl.get("queueUrl")),
                            Cast._List(argColl.get("messages")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("deleteMessageBatch", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("tagQueue", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "tags" }, args);
                    return obj.tagQueue(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("tags")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("tagQueue", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("untagQueue", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "tags" }, args);
                    return obj.untagQueue(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("tags")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("untagQueue", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("listQueueTags", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "queueUrl" }, args);
                    return obj.listQueueTags(Cast._String(argColl.get("queueUrl")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("listQueueTags", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("changeMessageVisibility", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "message" }, args);
                    return obj.changeMessageVisibility(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("message")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("changeMessageVisibility", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("changeMessageVisibilityBatch", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "messages" }, args);
                    return obj.changeMessageVisibilityBatch(Cast._String(argColl.get("queueUrl")),
                            Cast._List(argColl.get("messages")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("changeMessageVisibilityBatch", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("setQueueAttributes", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "queueAttributes" }, args);
                    return obj.setQueueAttributes(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("queueAttributes")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("setQueueAttributes", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("getQueueAttributes", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "queueAttributes" }, args);
                    return obj.getQueueAttributes(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("queueAttributes")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("getQueueAttributes", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("getQueueUrl", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "queueName" }, args);
                    return obj.getQueueUrl(Cast._String(argColl.get("queueName")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("getQueueUrl", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("getQueueArn", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "queueUrl" }, args);
                    return obj.getQueueArn(Cast._String(argColl.get("queueUrl")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("getQueueArn", obj);
            }
        });

        __InvokeNamedMethodInvocationMap.put("listDeadLetterSourceQueues", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 1:
                    argColl = new ArgumentCollection(new String[] { "queueUrl" }, args);
                    return obj.listDeadLetterSourceQueues(Cast._String(argColl.get("queueUrl")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("listDeadLetterSourceQueues", obj);
            }
        });

        // The parameter names queueUrl and tags must match the keys a caller passes, because
        // values are looked up by these names.
        __InvokeNamedMethodInvocationMap.put("editTags", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 2:
                    argColl = new ArgumentCollection(new String[] { "queueUrl", "tags" }, args);
                    return obj.editTags(Cast._String(argColl.get("queueUrl")),
                            Cast._Map(argColl.get("tags")));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("editTags", obj);
            }
        });

        // Lets the positional invoke be reached through the named path as well. methodName, args
        // and pageContext are bound by name, and the last two are converted with
        // _castForInvokeGen.
        __InvokeNamedMethodInvocationMap.put("invoke", (obj, args) -> {
            ArgumentCollection argColl = null;
            int count = args != null ? args.size() : 0;
            switch (count) {
                case 3:
                    argColl = new ArgumentCollection(new String[] { "methodName", "args", "pageContext" }, args);
                    return obj.invoke(Cast._String(argColl.get("methodName")),
                            (Object[]) Cast._castForInvokeGen(argColl.get("args"), Object[].class),
                            (PageContext) Cast._castForInvokeGen(argColl.get("pageContext"),
                                    PageContext.class));
                default:
                    throw new CfJspPage.UnsupportedBaseTypeException("invoke", obj);
            }
        });
    }

	/**
     * Invokes a named method on an implementing object.
     */
    public Object invoke(String methodName, Map args, PageContext _pageCtx) throws Throwable
    {
        // Unknown names fail before anything is logged or timed. Unlike the positional invoke,
        // this path has no fallback to ObjectHandledInvokable.
        NamedMethodInvoker<SQSClientImpl> namedMethodInvoker = __InvokeNamedMethodInvocationMap.get(methodName);
        if (namedMethodInvoker == null)
        {
            throw new CfJspPage.UnsupportedBaseTypeException(methodName, this);
		}
		
		// Written at info level for every named call, so each call adds two lines to the server
		// log when it succeeds.
		logger.info("sqs service method "+ methodName + " invoked and started excecution... ");
        long startTime = System.currentTimeMillis();

        // If the operation throws, the exception propagates from here and the finishing info line
        // below is not written, so that message appears only for calls that returned.
        Object invokeObject = namedMethodInvoker.invoke(this, args);

        long endTime = System.currentTimeMillis();
        // Elapsed time is end minus start in wall-clock milliseconds; for example, a start of 1000
        // and an end of 1250 logs 250 milli secs.
        long timeElapsed = endTime - startTime;
        logger.info("sqs service method "+ methodName + " finished execution successfully. Turn around time : " + timeElapsed + " milli secs");
        
        return invokeObject;
    }
}
