/*
 * Binds one SQS queue URL to an SQSClient and forwards each queue operation to that client, always
 * passing the stored URL first and returning the client's Struct unchanged. Script calls reach
 * these methods through two dispatch paths. The positional invoke matches a lowercased method
 * name, checks how many arguments were passed, and falls back to the ObjectHandledInvokable
 * default. The named invoke looks up a lambda in a static map that checks the argument count,
 * casts the named values, and logs start and elapsed time. The queue ARN is fetched from the
 * client on first request and cached.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.log.Logger;
import coldfusion.runtime.Cast;
import coldfusion.runtime.GenerateCFInvoke;
import coldfusion.runtime.GenerateCFNamedInvoke;
import coldfusion.runtime.InvokeNamedMethodInvocationMap;
import coldfusion.runtime.NamedInvokable;
import coldfusion.runtime.NamedMethodInvoker;
import coldfusion.runtime.ObjectHandledInvokable;
import coldfusion.runtime.Struct;
import coldfusion.server.ServiceFactory;
import coldfusion.util.RB;

import java.util.List;
import java.util.Map;

import javax.servlet.jsp.PageContext;

/**
 * Implementation of {@link SQSQueue}
 *
 */
@GenerateCFInvoke
@GenerateCFNamedInvoke
public class SQSQueueImpl implements SQSQueue, ObjectHandledInvokable, NamedInvokable {
	
	/**
	 * Performs every remote call; this class adds no request logic of its own beyond supplying
	 * queueUrl.
	 */
	SQSClient sqsClient;
	/**
	 * Passed as the first argument to every client call, so replacing it through setQueueUrl
	 * redirects all later operations on this object.
	 */
	String queueUrl;
	/**
	 * Null until getQueueArn first runs, then holds the value the client returned for later calls.
	 */
	String queueArn;
	
	/**
	 * Used only by the named invoke path to record method start and turnaround time.
	 */
	private Logger logger = ServiceFactory.getLoggingService().getLogger("coldfusion.sqs");
	/**
	 * Static, so it is shared by every instance and filled once by the static block below; each
	 * key is a script-visible method name mapped to a lambda that unpacks named arguments for that
	 * method.
	 */
	private static InvokeNamedMethodInvocationMap<SQSQueueImpl> __InvokeNamedMethodInvocationMap = new InvokeNamedMethodInvocationMap<SQSQueueImpl>();

	static {
		
		// Each entry follows the same pattern: the argument count must match the method exactly,
		// and any other count throws UnsupportedBaseTypeException. For example, {message: {...}}
		// has count 1 and reaches sendMessage, while adding a second key gives count 2 and is
		// rejected; null args count as 0.
		__InvokeNamedMethodInvocationMap.put("sendMessage", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					// The ArgumentCollection is built with the expected parameter name, so the
					// value is read back under "message" and converted to a Map before the call.
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"message"}, args);
					return obj.sendMessage(coldfusion.runtime.Cast._Map(argColl.get("message")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("sendMessage", obj);
			}
		});			
		
		__InvokeNamedMethodInvocationMap.put("sendMessageBatch", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"messages"}, args);
					// Batch methods take their single argument as a List, converted with
					// Cast._List, instead of a Map.
					return obj.sendMessageBatch(coldfusion.runtime.Cast._List(argColl.get("messages")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("sendMessageBatch", obj);
			}
		});			
		
		__InvokeNamedMethodInvocationMap.put("receiveMessage", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"receiveMessageOptions"}, args);
					return obj.receiveMessage(coldfusion.runtime.Cast._Map(argColl.get("receiveMessageOptions")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("receiveMessage", obj);
			}
		});	
		
		// For zero-parameter methods, null or empty args pass and no ArgumentCollection is needed;
		// any supplied argument is rejected.
		__InvokeNamedMethodInvocationMap.put("purge", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 0:
					return obj.purge();

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("purge", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("getQueueUrl", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 0:
					return obj.getQueueUrl();

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("getQueueUrl", obj);
			}
		});	
		
		// setQueueUrl returns void, so this entry returns null to the caller after updating the
		// URL.
		__InvokeNamedMethodInvocationMap.put("setQueueUrl", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"queueUrl"}, args);
					obj.setQueueUrl(coldfusion.runtime.Cast._String(argColl.get("queueUrl")));
					return null;

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("setQueueUrl", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("deleteMessage", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"message"}, args);
					return obj.deleteMessage(coldfusion.runtime.Cast._Map(argColl.get("message")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("deleteMessage", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("deleteMessageBatch", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"messages"}, args);
					return obj.deleteMessageBatch(coldfusion.runtime.Cast._List(argColl.get("messages")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("deleteMessageBatch", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("tag", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"tags"}, args);
					return obj.tag(coldfusion.runtime.Cast._Map(argColl.get("tags")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("tag", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("untag", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"tags"}, args);
					return obj.untag(coldfusion.runtime.Cast._Map(argColl.get("tags")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("untag", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("listQueueTags", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 0:
					return obj.listQueueTags();

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("listQueueTags", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("changeMessageVisibility", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"message"}, args);
					return obj.changeMessageVisibility(coldfusion.runtime.Cast._Map(argColl.get("message")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("changeMessageVisibility", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("changeMessageVisibilityBatch", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"messages"}, args);
					return obj.changeMessageVisibilityBatch(coldfusion.runtime.Cast._List(argColl.get("messages")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("changeMessageVisibilityBatch", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("setAttributes", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"attributes"}, args);
					return obj.setAttributes(coldfusion.runtime.Cast._Map(argColl.get("attributes")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("setAttributes", obj);
			}
		});	
		
		// Even though it reads attributes, getAttributes still needs exactly one named argument,
		// "attributes", which is cast to a Map and passed to the client.
		__InvokeNamedMethodInvocationMap.put("getAttributes", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"attributes"}, args);
					return obj.getAttributes(coldfusion.runtime.Cast._Map(argColl.get("attributes")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("getAttributes", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("listDeadLetterSourceQueues", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 0:
					return obj.listDeadLetterSourceQueues();

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("listDeadLetterSourceQueues", obj);
			}
		});	
		
		__InvokeNamedMethodInvocationMap.put("editTags", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"tags"}, args);
					return obj.editTags(coldfusion.runtime.Cast._Map(argColl.get("tags")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("editTags", obj);
			}
		});
		
		__InvokeNamedMethodInvocationMap.put("addPermission", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"permission"}, args);
					return obj.addPermission(coldfusion.runtime.Cast._Map(argColl.get("permission")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("addPermission", obj);
			}
		});
		
		__InvokeNamedMethodInvocationMap.put("removePermission", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 1:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"permissionLabel"}, args);
					// This is the only entry besides setQueueUrl that casts its argument to a
					// String rather than a Map or List.
					return obj.removePermission(coldfusion.runtime.Cast._String(argColl.get("permissionLabel")));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("removePermission", obj);
			}
		});
				
		__InvokeNamedMethodInvocationMap.put("getQueueArn", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 0:
					return obj.getQueueArn();

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("getQueueArn", obj);
			}
		});	
		
		// Lets a named call reach the positional invoke below; all three named values must be
		// present, and args and pageContext are cast to Object[] and PageContext through
		// _castForInvokeGen.
		__InvokeNamedMethodInvocationMap.put("invoke", (SQSQueueImpl obj, java.util.Map args) -> {
			coldfusion.runtime.ArgumentCollection argColl = null;
			int count = args != null ? args.size() : 0;
			switch (count) {
				case 3:
					argColl = new coldfusion.runtime.ArgumentCollection(new String[]{"methodName", "args", "pageContext"}, args);
					return obj.invoke(coldfusion.runtime.Cast._String(argColl.get("methodName")),
						(Object[])coldfusion.runtime.Cast._castForInvokeGen(argColl.get("args"), Object[].class), 
						(PageContext)coldfusion.runtime.Cast._castForInvokeGen(argColl.get("pageContext"), PageContext.class));

				default:
					throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException("invoke", obj);
			}
		});
	}
	
	/**
	 * Only the client and URL are set; queueArn stays null until getQueueArn is called.
	 */
	public SQSQueueImpl(SQSClient sqsClient, String queueUrl) {
		this.sqsClient = sqsClient;
		this.queueUrl = queueUrl;
	}

	@Override
	public Struct sendMessage(Map message) {
		// Every operation below delegates the same way: the stored queueUrl plus the caller's Map
		// or List go to the matching SQSClient method.
		return sqsClient.sendMessage(queueUrl, message);
	}

	@Override
	public Struct sendMessageBatch(List<Map> messages) {
		return sqsClient.sendMessageBatch(queueUrl, messages);
	}

	@Override
	public Struct receiveMessage(Map receiveMessageOptions) {
		return sqsClient.receiveMessage(queueUrl, receiveMessageOptions);
	}

	@Override
	public Struct purge() {
		return sqsClient.purgeQueue(queueUrl);
	}

	@Override
	public String getQueueUrl() {
		return queueUrl;
	}

	public void setQueueUrl(String queueUrl) {
		this.queueUrl = queueUrl;
	}

	@Override
	public Struct deleteMessage(Map message) {
		return sqsClient.deleteMessage(queueUrl, message);
	}

	@Override
	public Struct deleteMessageBatch(List<Map> messages) {
		return sqsClient.deleteMessageBatch(queueUrl, messages);
	}

	@Override
	public Struct tag(Map tags) {
		return sqsClient.tagQueue(queueUrl, tags);
	}

	@Override
	public Struct untag(Map tags) {
		return sqsClient.untagQueue(queueUrl, tags);
	}

	@Override
	public Struct listQueueTags() {
		return sqsClient.listQueueTags(queueUrl);
	}

	@Override
	public Struct changeMessageVisibility(Map message) {
		return sqsClient.changeMessageVisibility(queueUrl, message);
	}

	@Override
	public Struct changeMessageVisibilityBatch(List<Map> messages) {
		return sqsClient.changeMessageVisibilityBatch(queueUrl, messages);
	}
	
	@Override
	public Struct setAttributes(Map attributes) {
		return sqsClient.setQueueAttributes(queueUrl, attributes);
	}
	
	@Override
	public Struct getAttributes(Map attributes) {
		return sqsClient.getQueueAttributes(queueUrl, attributes);
	}
	
	@Override
	public Struct listDeadLetterSourceQueues() {
		return sqsClient.listDeadLetterSourceQueues(queueUrl);
	}

	@Override
	public Struct editTags(Map tags) {
		return sqsClient.editTags(queueUrl, tags);
	}
	
	@Override
	public Struct addPermission(Map permission) {
		return sqsClient.addPermission(queueUrl, permission);
	}
	
	@Override
	public Struct removePermission(String permissionLabel) {
		return sqsClient.removePermission(queueUrl, permissionLabel);
	}
	
	@Override
	public String getQueueArn() {
		// Lazy lookup: the client is asked only while queueArn is null, so a null result is not
		// cached and the next call asks again.
		if (queueArn == null) {
			queueArn = sqsClient.getQueueArn(queueUrl);
		}
		return queueArn;
	}

	
	@Override
	public Object invoke(String methodName, Object[] args, PageContext pageContext) throws Throwable {
		
		// Only assigned in the default branch, where the fallback result must be tested before
		// returning.
		Object val = null;
		
		switch (methodName.toLowerCase()) {
		
		case "sendmessage":
			// One-argument methods need a non-null array of length exactly 1; the error text comes
			// from the resource bundle key specific to each method.
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueSendMessageValidationError"));
			}
			
			// args[0] is converted with Cast._Map before delegation, so a value that cannot be
			// cast fails in Cast rather than in the client.
			return sendMessage(Cast._Map(args[0]));
		
		case "sendmessagebatch":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueSendMessageBatchValidationError"));
			}
			
			return sendMessageBatch(Cast._List(args[0]));
			
		case "receivemessage":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueReceiveMessageValidationError"));
			}
			
			return receiveMessage(Cast._Map(args[0]));
			
		case "addpermission":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueAddPermissionValidationError"));
			}
			
			return addPermission(Cast._Map(args[0]));

		case "removepermission":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueRemovePermissionValidationError"));
			}
			
			return removePermission(Cast._String(args[0]));

		case "purge":
			// Zero-argument methods use the opposite test: null or an empty array passes, and any
			// array with elements is rejected.
			if (args != null && args.length != 0) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueuePurgeValidationError"));
			}

			return purge();

		case "getqueueurl":
			if (args != null && args.length != 0) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueGetQueueUrlValidationError"));
			}

			return getQueueUrl();
			
		case "getqueuearn":
			if (args != null && args.length != 0) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueGetQueueArnValidationError"));
			}

			return getQueueArn();
			
		// Message-level operations (delete, visibility change) take one Map per call or one List
		// for the batch variants, matching the named map's casts.
		case "deletemessage":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueDeleteMessageValidationError"));
			}
			
			return deleteMessage(Cast._Map(args[0]));

		case "deletemessagebatch":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueDeleteMessageBatchValidationError"));
			}
			
			return deleteMessageBatch(Cast._List(args[0]));

		case "tag":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueTagValidationError"));
			}
			
			return tag(Cast._Map(args[0]));
			
		case "untag":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueUntagValidationError"));
			}
			
			return untag(Cast._Map(args[0]));
			
		case "listqueuetags":
			if (args != null && args.length != 0) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueListTagsValidationError"));
			}

			return listQueueTags();

		case "changemessagevisibility":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueChangeMessageVisibilityValidationError"));
			}
			
			return changeMessageVisibility(Cast._Map(args[0]));
			
		case "changemessagevisibilitybatch":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueChangeMessageVisibilityBatchValidationError"));
			}
			
			return changeMessageVisibilityBatch(Cast._List(args[0]));
		
		// Lowercase label matching makes these keys sensitive to the exact spelling of the method
		// name apart from case, so a new method needs a case here and an entry in the static map
		// to be reachable both ways.
		case "getattributes":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueGetAttributesValidationError"));
			}
			
			return getAttributes(Cast._Map(args[0]));
			
		case "setattributes":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueSetAttributesValidationError"));
			}
			
			return setAttributes(Cast._Map(args[0]));
				
		case "listdeadlettersourcequeues":
			if (args != null && args.length != 0) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueListDeadletterQueuesValidationError"));
			}

			return listDeadLetterSourceQueues();
			
		case "edittags":
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(RB.getString(SQSQueueImpl.class, "QueueEditTagsValidationError"));
			}
			
			return editTags(Cast._Map(args[0]));
			
		// Names not handled above are offered to ObjectHandledInvokable's default invoke, which
		// signals no match by returning the OBJECT_METHOD_NOT_FOUND sentinel.
		default:
			val = ObjectHandledInvokable.super.invoke(methodName, args, pageContext);
			// The sentinel is compared by identity; any other value, including null, is a real
			// result and is returned.
			if (val != ObjectHandledInvokable.OBJECT_METHOD_NOT_FOUND) {
				return val;
			} else {
				// The unknown method name is formatted into the MethodNotDefinedError message.
				throw new SQSAPIException(RB.getString(SQSQueueImpl.class, "MethodNotDefinedError", methodName));
			}
		}
	}
	
	/**
	 * Named-argument entry point: it dispatches only through the static map, so a name missing
	 * there is rejected even if a Java method of that name exists.
	 */
	public Object invoke(String methodName, java.util.Map args, javax.servlet.jsp.PageContext pageContext) throws Throwable {

		final NamedMethodInvoker<SQSQueueImpl> invoker = __InvokeNamedMethodInvocationMap.get(methodName);
		
		// The unknown-name check runs before logging, so a rejected call leaves no start entry in
		// the log.
		if (invoker == null) {
			throw new coldfusion.runtime.CfJspPage.UnsupportedBaseTypeException(methodName, this);
		}
		
		logger.info("sqs service method " + methodName + " invoked and started excecution... ");
		
		// Wall-clock timing around the lambda; for example start 1200 and end 1450 give a reported
		// turnaround of 250 milliseconds.
		long startTime = System.currentTimeMillis();
		// If the lambda throws, whether from an argument-count mismatch or a client failure, the
		// exception propagates and the finish message below is not logged.
		Object invokeObject = invoker.invoke(this, args);
		long endTime = System.currentTimeMillis();
		long timeElapsed = endTime - startTime;
		
		logger.info("sqs service method " + methodName + " finished execution successfully. Turn around time : " + timeElapsed + " milli secs");

		return invokeObject;
	}
}
