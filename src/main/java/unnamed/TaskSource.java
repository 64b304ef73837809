package unnamed;

/** The side that completes a task. */
public final class TaskSource {
    public final TaskImpl task = new TaskImpl();
}
