// Stand-in for a task completion source: the project's callers hand one in.
package tasks;

public interface TaskCompletion {
    void setResult(Object result);

    void setException(Exception e);
}
