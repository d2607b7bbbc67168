// Stand-in for SafeJobIntentService (not served by any registry in a usable version): a JobIntentService that drops a work item the system refuses with a SecurityException instead of crashing.
package androidx.core.app;

public abstract class SafeJobIntentService extends JobIntentService {
    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
