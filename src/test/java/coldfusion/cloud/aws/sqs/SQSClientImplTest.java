/*
 * Starts ElasticMQ in-process on a dynamic port and points the AWS SDK at it through the
 * aws.endpointUrlSqs system property before the shared client sqs is built. Static helpers build
 * structs from alternating names and values, call methods by position or by name, and unpack the
 * lists inside receive and listing results. The server and its queues live for the whole class, so
 * each test creates queues under names no other test uses. That is why the prefix listing sees
 * only its own two queues.
 */
package coldfusion.cloud.aws.sqs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import coldfusion.cloud.aws.AWSCredential;
import coldfusion.cloud.validator.FieldValidationFailedException;
import coldfusion.runtime.CfJspPage;
import coldfusion.runtime.NamedInvokable;
import coldfusion.runtime.ObjectHandledInvokable;
import coldfusion.runtime.Struct;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.interceptor.Context;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.ExecutionInterceptor;
import software.amazon.awssdk.services.sqs.model.AddPermissionRequest;
import software.amazon.awssdk.services.sqs.model.CreateQueueRequest;
import software.amazon.awssdk.services.sqs.model.ListQueuesRequest;
import software.amazon.awssdk.services.sqs.model.RemovePermissionRequest;

/**
 * The jobs of the SQS client and queue objects, reached as the host reaches them: through
 * SQSServiceImpl, its config and producer, and the objects' invoke methods, against an embedded
 * ElasticMQ server.
 */
class SQSClientImplTest {
  /**
   * A record, so a new AWSCredential with the same four fields equals this one;
   * sameCredentialAndConfigShareOneClient depends on that.
   */
  static final AWSCredential CREDENTIAL = new AWSCredential("key", "secret", null, "us-east-1");
  static SQSRestServer server;
  static Object sqs;

  @BeforeAll
  static void startServer() {
    server = SQSRestServerBuilder.withInterface("127.0.0.1").withDynamicPort().start();
    // waitUntilStarted blocks until the server is bound and reports the port actually chosen. The
    // property is set before the shared client on the next line is built, so that client's
    // requests reach the embedded server.
    System.setProperty("aws.endpointUrlSqs", "http://127.0.0.1:" + server.waitUntilStarted().localAddress().getPort());
    sqs = client(new Struct());
  }

  @AfterAll
  static void stopServer() {
    // Blocks until the server has shut down, so no server outlives the test class.
    server.stopAndWait();
  }

  /**
   * Each call makes a new SQSServiceImpl, builds its config from the settings struct and asks the
   * producer for a handle with the fixed credential.
   */
  static Object client(Struct settings) {
    SQSServiceImpl service = new SQSServiceImpl();
    return service.getSQSProducer().getServiceHandle(CREDENTIAL, service.getSQSServiceConfig(settings));
  }

  /**
   * Positional dispatch passes the arguments in order. Any exception from invoke propagates
   * unwrapped, which assertFails and assertThrows rely on.
   */
  static Object call(Object target, String method, Object... args) throws Throwable {
    return ((ObjectHandledInvokable) target).invoke(method, args, null);
  }

  /**
   * Named dispatch folds the alternating names and values into one struct, so argument order does
   * not matter.
   */
  static Object named(Object target, String method, Object... namesAndValues) throws Throwable {
    return ((NamedInvokable) target).invoke(method, struct(namesAndValues), null);
  }

  /**
   * Pairs even and odd positions: struct("a", 1, "b", 2) gives {a: 1, b: 2}. An odd count throws
   * ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException.
   */
  static Struct struct(Object... namesAndValues) {
    Struct struct = new Struct();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      struct.put((String) namesAndValues[i], namesAndValues[i + 1]);
    }
    return struct;
  }

  /**
   * Uses the shared client; the result is a queue object that acts on the new queue's URL.
   */
  static SQSQueue queue(String name) throws Throwable {
    return (SQSQueue) call(sqs, "createQueue", name);
  }

  /**
   * The options become the receive-options struct, so receive(q, "maxNumberOfMessages", 10) sends
   * {maxNumberOfMessages: 10} and receive(q) sends an empty struct. Only the "messages" list of
   * the result is kept.
   */
  static List<Struct> receive(Object queue, Object... options) throws Throwable {
    return (List<Struct>) ((Struct) call(queue, "receiveMessage", struct(options))).get("messages");
  }

  /**
   * Keeps the order in which the messages were received.
   */
  static List<Object> bodies(List<Struct> messages) {
    List<Object> bodies = new ArrayList<>();
    messages.forEach(message -> bodies.add(message.get("body")));
    return bodies;
  }

  /**
   * Puts the extra fields first, then sets id and the message's receipt handle, which override
   * extras of the same name. For example, entry(m, "b", "visibilityTimeout", 0) gives
   * {visibilityTimeout: 0, id: "b", receiptHandle: m's handle}.
   */
  static Struct entry(Struct message, String id, Object... more) {
    Struct entry = struct(more);
    entry.put("id", id);
    entry.put("receiptHandle", message.get("receiptHandle"));
    return entry;
  }

  static List<Object> queueUrls(Struct listing) {
    return (List<Object>) listing.get("queueUrls");
  }

  static void assertFails(Class<? extends Throwable> type, String message, Executable call) {
    // Checks both the exception type and its exact message text.
    assertEquals(message, assertThrows(type, call).getMessage());
  }

  /** A client whose settings struct carries an interceptor that records every request it sends. */
  static Object recordingClient(List<Object> requests) {
    // The SDK calls beforeExecution once per API call, before the request is sent, so the list
    // holds the request models in the order they were issued.
    ExecutionInterceptor recorder = new ExecutionInterceptor() {
      @Override
      public void beforeExecution(Context.BeforeExecution context, ExecutionAttributes attributes) {
        requests.add(context.request());
      }
    };
    // The override configuration travels in the settings struct under the key that
    // SQSServiceConfigMetadata maps to the config's setter.
    return client(struct("clientOverrideConfiguration", ClientOverrideConfiguration.builder().addExecutionInterceptor(recorder).build()));
  }

  @Test
  void settingsStructReachesTheRequestsOfItsClient() throws Throwable {
    List<Object> requests = new ArrayList<>();

    call(recordingClient(requests), "listQueues");

    // SDK request models compare by field values, so this match also shows that listQueues with no
    // arguments sets no prefix or paging field.
    assertEquals(List.of(ListQueuesRequest.builder().build()), requests);
  }

  @Test
  void sameCredentialAndConfigShareOneClient() {
    SQSServiceImpl service = new SQSServiceImpl();
    Object config = service.getSQSServiceConfig(new Struct());
    Object first = service.getSQSProducer().getServiceHandle(CREDENTIAL, config);

    // A new but equal credential with the same config object yields the very same client, while a
    // different access key yields another.
    assertSame(first, service.getSQSProducer().getServiceHandle(new AWSCredential("key", "secret", null, "us-east-1"), config));
    assertNotSame(first, service.getSQSProducer().getServiceHandle(new AWSCredential("other", "secret", null, "us-east-1"), config));

    // Requests for a new pair that arrive together, from several producers, still share one client.
    CountDownLatch gate = new CountDownLatch(1);
    List<CompletableFuture<Object>> handles = new ArrayList<>();
    // Each task uses its own SQSServiceImpl and waits on the latch, so all eight first requests
    // for the unseen "together" credential are released at the same moment.
    for (int i = 0; i < 8; i++) {
      handles.add(CompletableFuture.supplyAsync(() -> {
        try {
          gate.await();
        } catch (InterruptedException e) {
          throw new IllegalStateException(e);
        }
        return new SQSServiceImpl().getSQSProducer().getServiceHandle(new AWSCredential("together", "secret", null, "us-east-1"), config);
      }, task -> new Thread(task).start()));
    }
    gate.countDown();
    // An IdentityHashMap counts distinct references, so a size of 1 means every thread got the
    // same object, not merely equal ones.
    Map<Object, Object> distinct = new IdentityHashMap<>();
    handles.forEach(handle -> distinct.put(handle.join(), handle));
    assertEquals(1, distinct.size());
  }

  @Test
  void createQueueWithAndWithoutAttributes() throws Throwable {
    SQSQueue plain = queue("create-plain");
    // Attribute values are given as strings, as SQS expects.
    SQSQueue timed = (SQSQueue) call(sqs, "createQueue", "create-timed", struct("attributes", struct("VisibilityTimeout", "40")));

    assertTrue(plain.getQueueUrl().endsWith("/create-plain"));
    Struct attributes = (Struct) call(timed, "getAttributes", struct("attributeNames", List.of("VisibilityTimeout")));
    assertEquals(Map.of("VisibilityTimeout", "40"), attributes.get("attributes"));
  }

  @Test
  void getQueueUrlAndArn() throws Throwable {
    SQSQueue queue = queue("lookup");

    assertEquals(queue.getQueueUrl(), call(sqs, "getQueueUrl", "lookup"));
    // The queue name is the last colon-separated part of the ARN.
    assertTrue(((String) call(sqs, "getQueueArn", queue.getQueueUrl())).endsWith(":lookup"));
  }

  @Test
  void listQueuesAllAndByPrefix() throws Throwable {
    SQSQueue first = queue("listed-one");
    SQSQueue second = queue("listed-two");
    SQSQueue other = queue("unlisted");

    assertEquals(List.of(first.getQueueUrl(), second.getQueueUrl()),
        queueUrls((Struct) call(sqs, "listQueues", "listed-")).stream().sorted().toList());
    assertTrue(queueUrls((Struct) call(sqs, "listQueues")).containsAll(List.of(first.getQueueUrl(), other.getQueueUrl())));
  }

  @Test
  void purgeEmptiesAndDeleteRemovesTheQueue() throws Throwable {
    SQSQueue queue = queue("purged");
    call(queue, "sendMessage", struct("messageBody", "gone"));

    call(sqs, "purgeQueue", queue.getQueueUrl());
    // After a purge, receive yields an empty list, not null.
    assertEquals(List.of(), receive(queue));

    call(sqs, "deleteQueue", queue.getQueueUrl());
    assertTrue(!queueUrls((Struct) call(sqs, "listQueues")).contains(queue.getQueueUrl()));
  }

  @Test
  void sendMessageCarriesBodyAndAttributes() throws Throwable {
    SQSQueue queue = queue("sent");
    byte[] binary = {1, 2, 3};
    // The attributes mix three value kinds: a string, a byte array and a nested struct.
    Struct sent = (Struct) call(sqs, "sendMessage", queue.getQueueUrl(), struct("messageBody", "hello", "delaySeconds", 0,
        "messageAttributes", struct("kind", "greeting", "payload", binary, "meta", struct("a", "b"))));

    // "All" asks for every message attribute; without it, none would be returned.
    Struct message = receive(queue, "messageAttributeNames", "All").get(0);
    assertEquals(sent.get("messageId"), message.get("messageId"));
    assertEquals("hello", message.get("body"));
    Map<String, Struct> attributes = (Map<String, Struct>) message.get("messageAttributes");
    assertEquals("greeting", attributes.get("kind").get("stringValue"));
    assertArrayEquals(binary, (byte[]) attributes.get("payload").get("binaryValue"));
    // A struct attribute is sent as its JSON text, and a byte array comes back under binaryValue.
    assertEquals("{\"a\":\"b\"}", attributes.get("meta").get("stringValue"));
  }

  @Test
  void sendMessageToFifoQueueTakesGroupAndDeduplicationIds() throws Throwable {
    // SQS requires a FIFO queue's name to end in .fifo and the FifoQueue attribute to be "true".
    SQSQueue queue = (SQSQueue) call(sqs, "createQueue", "ordered.fifo", struct("attributes", struct("FifoQueue", "true")));
    Struct message = struct("messageBody", "first", "messageGroupId", "group", "messageDeduplicationId", "once");

    Struct sent = (Struct) call(queue, "sendMessage", message);
    // A second send with the same deduplication id is accepted but not enqueued again, and it
    // reports the first message's id.
    Struct again = (Struct) call(queue, "sendMessage", message);

    assertTrue(sent.containsKey("sequenceNumber"));
    assertEquals(sent.get("messageId"), again.get("messageId"));
    // Asking for up to ten messages still yields one copy.
    assertEquals(List.of("first"), bodies(receive(queue, "maxNumberOfMessages", 10)));
  }

  @Test
  void sendMessageBatchSendsEveryEntry() throws Throwable {
    SQSQueue queue = queue("batch-sent");

    // Each batch entry carries an id that is unique within the batch.
    Struct result = (Struct) call(queue, "sendMessageBatch",
        List.of(struct("id", "1", "messageBody", "one"), struct("id", "2", "messageBody", "two")));

    assertEquals(2, ((List<?>) result.get("successful")).size());
    assertEquals(List.of("one", "two"), bodies(receive(queue, "maxNumberOfMessages", 10)).stream().sorted().toList());
  }

  @Test
  void receiveMessageHonoursItsOptions() throws Throwable {
    SQSQueue queue = queue("received");
    call(queue, "sendMessage", struct("messageBody", "a", "messageAttributes", struct("x", "1", "y", "2")));
    call(queue, "sendMessage", struct("messageBody", "b"));

    // Takes message "a", hides it for one second and asks only for attribute x.
    List<Struct> first = receive(queue, "maxNumberOfMessages", 1, "visibilityTimeout", 1, "messageAttributeNames", "x");
    // "a" is hidden, so only "b" comes back; "b" is then hidden under the queue's default
    // visibility timeout.
    List<Struct> second = receive(queue, "maxNumberOfMessages", 10);
    // Long-polls up to five seconds. In that time "a" becomes visible again after its one second,
    // while "b" stays hidden.
    List<Struct> again = receive(queue, "maxNumberOfMessages", 10, "waitTime", 5);

    assertEquals(List.of("a"), bodies(first));
    // Attribute y was sent but not requested, so only x is returned.
    assertEquals(List.of("x"), new ArrayList<>(((Map<?, ?>) first.get(0).get("messageAttributes")).keySet()));
    assertEquals(List.of("b"), bodies(second));
    assertEquals(List.of("a"), bodies(again));
  }

  @Test
  void deletedMessagesAreNotReceivedAgain() throws Throwable {
    SQSQueue queue = queue("deleted");
    call(queue, "sendMessageBatch", List.of(struct("id", "1", "messageBody", "one"), struct("id", "2", "messageBody", "two"),
        struct("id", "3", "messageBody", "three")));
    // A one-second timeout means any message whose deletion failed would reappear within the
    // two-second wait below.
    List<Struct> messages = receive(queue, "maxNumberOfMessages", 10, "visibilityTimeout", 1);

    call(queue, "deleteMessage", struct("receiptHandle", messages.get(0).get("receiptHandle")));
    // The client form takes the queue URL plus entries whose ids are local to the batch.
    call(sqs, "deleteMessageBatch", queue.getQueueUrl(), List.of(entry(messages.get(1), "a"), entry(messages.get(2), "b")));

    // All three must have come in this one receive for the empty result below to prove that all
    // three were deleted.
    assertEquals(3, messages.size());
    assertEquals(List.of(), receive(queue, "waitTime", 2));
  }

  @Test
  void changeMessageVisibilityMakesMessagesVisibleAgain() throws Throwable {
    SQSQueue queue = queue("visibility");
    call(queue, "sendMessageBatch", List.of(struct("id", "1", "messageBody", "one"), struct("id", "2", "messageBody", "two")));
    // Hides both messages for a minute, so only an explicit visibility change can bring one back
    // during the test.
    List<Struct> hidden = receive(queue, "maxNumberOfMessages", 10, "visibilityTimeout", 60);

    call(queue, "changeMessageVisibility", struct("receiptHandle", hidden.get(0).get("receiptHandle"), "visibilityTimeout", 0));
    // A timeout of 0 made the first message visible at once. Receiving it again with 60 hides it
    // once more, so the receive below sees only the second message.
    assertEquals(List.of(hidden.get(0).get("body")), bodies(receive(queue, "maxNumberOfMessages", 10, "visibilityTimeout", 60)));

    // The entry for the second message sets its visibility timeout back to 0.
    call(sqs, "changeMessageVisibilityBatch", queue.getQueueUrl(), List.of(entry(hidden.get(1), "b", "visibilityTimeout", 0)));
    assertEquals(List.of(hidden.get(1).get("body")), bodies(receive(queue, "maxNumberOfMessages", 10)));
  }

  @Test
  void setQueueAttributesIsReadBack() throws Throwable {
    SQSQueue queue = queue("attributes");

    // 45 differs from the default 30, so reading it back proves the set took effect.
    call(sqs, "setQueueAttributes", queue.getQueueUrl(), struct("attributes", struct("VisibilityTimeout", "45")));

    Struct read = (Struct) call(sqs, "getQueueAttributes", queue.getQueueUrl(), struct("attributeNames", List.of("VisibilityTimeout")));
    assertEquals(Map.of("VisibilityTimeout", "45"), read.get("attributes"));
  }

  @Test
  void tagEditAndUntagQueue() throws Throwable {
    SQSQueue queue = queue("tagged");

    call(sqs, "tagQueue", queue.getQueueUrl(), struct("tags", struct("env", "dev", "team", "ops")));
    // Tagging merges: env is overwritten and team is kept.
    call(queue, "editTags", struct("tags", struct("env", "prod")));
    assertEquals(Map.of("env", "prod", "team", "ops"), ((Struct) call(queue, "listQueueTags")).get("tags"));

    // Removes only the listed key.
    call(sqs, "untagQueue", queue.getQueueUrl(), struct("tagKeys", List.of("team")));
    assertEquals(Map.of("env", "prod"), ((Struct) call(sqs, "listQueueTags", queue.getQueueUrl())).get("tags"));
  }

  @Test
  void addedPermissionCanBeRemoved() throws Throwable {
    List<Object> requests = new ArrayList<>();
    // The recording client shows which fields reached each request, since the removal result shows
    // little more than its HTTP status.
    Object client = recordingClient(requests);
    SQSQueue queue = (SQSQueue) call(client, "createQueue", "permitted");

    // actions and awsAccountIds are given as lists.
    call(queue, "addPermission", struct("label", "senders", "actions", List.of("SendMessage"), "awsAccountIds", List.of("000000000000")));
    Struct removed = (Struct) named(client, "removePermission", "queueUrl", queue.getQueueUrl(), "permissionLabel", "senders");

    // The converted result includes the HTTP status of the response.
    assertEquals(200, ((Struct) removed.get("sdkHttpResponse")).get("statusCode"));
    // Exactly these three requests were sent, in this order. They show that the queue object used
    // its own URL and that each struct key reached its request field.
    assertEquals(List.of(
        CreateQueueRequest.builder().queueName("permitted").build(),
        AddPermissionRequest.builder().queueUrl(queue.getQueueUrl()).label("senders").actions("SendMessage").awsAccountIds("000000000000").build(),
        RemovePermissionRequest.builder().queueUrl(queue.getQueueUrl()).label("senders").build()), requests);
  }

  @Test
  void deadLetterQueueListsItsSourceQueues() throws Throwable {
    SQSQueue dead = queue("dead-letters");
    // The redrive policy names the dead-letter queue by its ARN and moves a message there after
    // three receives.
    String redrivePolicy = "{\"deadLetterTargetArn\":\"" + dead.getQueueArn() + "\",\"maxReceiveCount\":3}";
    SQSQueue source = (SQSQueue) call(sqs, "createQueue", "dead-source", struct("attributes", struct("RedrivePolicy", redrivePolicy)));

    assertEquals(List.of(source.getQueueUrl()), queueUrls((Struct) call(dead, "listDeadLetterSourceQueues")));
  }

  @Test
  void dispatchByPositionInAnyCaseAndByName() throws Throwable {
    SQSQueue queue = queue("dispatched");
    SQSQueue other = queue("dispatched-other");
    String url = queue.getQueueUrl();

    // Positional dispatch matches the method name regardless of case.
    call(sqs, "SENDMESSAGE", url, struct("messageBody", "positional"));
    named(sqs, "sendMessage", "queueUrl", url, "message", struct("messageBody", "named"));
    // setQueueUrl returns nothing and retargets the queue object, so its next send goes to the
    // other queue.
    assertNull(call(queue, "setQueueUrl", other.getQueueUrl()));
    named(queue, "sendMessage", "message", struct("messageBody", "redirected"));

    // By name, the receive options are passed under receiveMessageOptions.
    Struct received = (Struct) named(sqs, "receiveMessage", "queueUrl", url, "receiveMessageOptions", struct("maxNumberOfMessages", 10));
    assertEquals(List.of("named", "positional"), bodies((List<Struct>) received.get("messages")).stream().sorted().toList());
    assertEquals(List.of("redirected"), bodies(receive(other)));
  }

  @Test
  void queueObjectActsOnItsOwnUrlAndFetchesItsArnOnce() throws Throwable {
    SQSQueue queue = queue("own");
    SQSQueue notOwn = queue("not-own");

    call(queue, "sendMessage", struct("messageBody", "mine"));
    // A send through one queue object lands only on its own queue.
    assertEquals(List.of(), receive(notOwn));
    assertEquals(List.of("mine"), bodies(receive(queue)));

    Object arn = call(queue, "getQueueArn");
    // Deleting the queue makes any server lookup of its ARN fail. The queue object still returns
    // its earlier ARN, so it does not ask the server again.
    call(sqs, "deleteQueue", queue.getQueueUrl());
    assertThrows(SQSAPIException.class, () -> call(sqs, "getQueueArn", queue.getQueueUrl()));
    assertEquals(arn, call(queue, "getQueueArn"));
  }

  @Test
  void sendMessageRejectsMissingBodyAndDelayOutOfRange() throws Throwable {
    SQSQueue queue = queue("invalid-sends");

    assertFails(FieldValidationFailedException.class, "Field messageBody cannot be null.",
        () -> call(queue, "sendMessage", new Struct()));
    // The allowed range is 0 to 900 inclusive; 901 and -1 are one step past each end.
    assertFails(FieldValidationFailedException.class, "Field delaySeconds must be between 0 and 900.",
        () -> call(queue, "sendMessage", struct("messageBody", "late", "delaySeconds", 901)));
    assertFails(FieldValidationFailedException.class, "Field delaySeconds must be between 0 and 900.",
        () -> call(queue, "sendMessage", struct("messageBody", "early", "delaySeconds", -1)));
    assertFails(FieldValidationFailedException.class, "Field messageBody cannot be null.",
        () -> call(queue, "sendMessageBatch", List.of(struct("id", "1"))));
    assertFails(FieldValidationFailedException.class, "Field delaySeconds must be between 0 and 900.",
        () -> call(queue, "sendMessageBatch", List.of(struct("id", "1", "messageBody", "late", "delaySeconds", 901))));
    // Nothing was enqueued, so every refused call failed before any request was sent.
    assertEquals(List.of(), receive(queue));
  }

  @Test
  void batchesRejectNullListsAndEntriesWithoutId() throws Throwable {
    SQSQueue queue = queue("invalid-batches");
    // Calls the typed batch methods directly so that a null entries list reaches them.
    SQSClient client = (SQSClient) sqs;
    String url = queue.getQueueUrl();

    assertFails(FieldValidationFailedException.class, "Field entries cannot be null.", () -> client.sendMessageBatch(url, null));
    assertFails(FieldValidationFailedException.class, "Field entries cannot be null.", () -> client.deleteMessageBatch(url, null));
    assertFails(FieldValidationFailedException.class, "Field entries cannot be null.",
        () -> client.changeMessageVisibilityBatch(url, null));
    // Every batch entry needs an id, whatever the batch kind.
    assertFails(FieldValidationFailedException.class, "Field id cannot be null.",
        () -> call(queue, "sendMessageBatch", List.of(struct("messageBody", "no id"))));
    assertFails(FieldValidationFailedException.class, "Field id cannot be null.",
        () -> call(queue, "deleteMessageBatch", List.of(struct("receiptHandle", "handle"))));
    assertFails(FieldValidationFailedException.class, "Field id cannot be null.",
        () -> call(queue, "changeMessageVisibilityBatch", List.of(struct("receiptHandle", "handle"))));
  }

  @Test
  void unsupportedAttributeTypesAreRefused() throws Throwable {
    SQSQueue queue = queue("invalid-attributes");
    // The message names the runtime class of the refused value.
    String refused = "Message attribute values of type class java.lang.Integer are not supported; "
        + "use a string, a binary, a struct, or an array of strings or binaries.";

    assertFails(SQSAPIException.class, refused,
        () -> call(queue, "sendMessage", struct("messageBody", "x", "messageAttributes", struct("count", 5))));
    // A list is checked element by element, so the Integer inside it is reported with the same
    // message.
    assertFails(SQSAPIException.class, refused,
        () -> call(queue, "sendMessageBatch", List.of(struct("id", "1", "messageBody", "x", "messageAttributes", struct("counts", List.of(5))))));
  }

  @Test
  void wrongArgumentCountsAndUnknownMethodsInBothDispatches() throws Throwable {
    SQSQueue queue = queue("invalid-calls");

    // The client form of sendMessage takes a URL and a message, while the queue form below takes
    // only the message; a wrong count names the expected arguments.
    assertFails(IllegalArgumentException.class, "sendMessage takes a queue URL and a message struct.",
        () -> call(sqs, "sendMessage", queue.getQueueUrl()));
    assertFails(IllegalArgumentException.class, "sendMessage takes a message struct.", () -> call(queue, "sendMessage"));
    assertFails(IllegalArgumentException.class, "purge takes no arguments.", () -> call(queue, "purge", "extra"));
    // An unknown name in positional dispatch is an SQSAPIException.
    assertFails(SQSAPIException.class, "The method sendMessages is not defined.", () -> call(sqs, "sendMessages"));
    assertFails(SQSAPIException.class, "The method sendMessages is not defined.", () -> call(queue, "sendMessages"));
    // In named dispatch, an unknown method or a missing or extra argument throws
    // UnsupportedBaseTypeException instead.
    assertThrows(CfJspPage.UnsupportedBaseTypeException.class, () -> named(sqs, "sendMessages", "queueUrl", "x"));
    assertThrows(CfJspPage.UnsupportedBaseTypeException.class, () -> named(sqs, "sendMessage", "queueUrl", queue.getQueueUrl()));
    assertThrows(CfJspPage.UnsupportedBaseTypeException.class, () -> named(queue, "sendMessages", "message", new Struct()));
    assertThrows(CfJspPage.UnsupportedBaseTypeException.class, () -> named(queue, "purge", "extra", 1));
  }

  @Test
  void sdkFailuresCarryTheServerMessage() throws Throwable {
    // Takes an existing queue's URL with a suffix added, so no queue has that URL.
    String missingUrl = queue("present").getQueueUrl() + "-missing";

    SQSAPIException byName = assertThrows(SQSAPIException.class, () -> call(sqs, "getQueueUrl", "missing"));
    SQSAPIException byUrl = assertThrows(SQSAPIException.class, () -> call(sqs, "sendMessage", missingUrl, struct("messageBody", "x")));

    // startsWith, because text may follow the server's message. The second argument shows the
    // actual message when the check fails.
    assertTrue(byName.getMessage().startsWith("The specified queue does not exist."), byName.getMessage());
    assertTrue(byUrl.getMessage().startsWith("The specified queue does not exist."), byUrl.getMessage());
  }
}
