package coldfusion.cloud;

/**
 * Stand-in for the runtime's factory of cloud service handles.
 */
public interface CloudServiceProducer<C, S> {
  CloudService getServiceHandle(C credential, S serviceConfig);
}
