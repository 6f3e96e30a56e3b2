package coldfusion.cloud;

/**
 * Stand-in for the runtime's marker of cloud service handles.
 */
public interface CloudService {
}
