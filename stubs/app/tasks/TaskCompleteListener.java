// Stand-in: Play services' OnCompleteListener, taken raw as TaggedDelegate implements it for any task.
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;

@SuppressWarnings("rawtypes")
public interface TaskCompleteListener extends OnCompleteListener {
}
