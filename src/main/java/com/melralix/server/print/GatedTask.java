package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

/**
 * Allows us to dynamically gate whether the current task will be executed, by
 * showing the print dialog if necessary, and then only if the dialog returns
 * that it should proceed will the <TT>task</TT> be executed.
 * 
 */
class GatedTask implements Runnable

{
    private final PrintCondition gate;

    private final PrintJobWrapper predicate;

    private final PrintAction task;

    public GatedTask(
                      PrintCondition gate,
                      PrintJobWrapper predicate,
                      PrintAction task ) {
        Preconditions.requireNonNull( gate, decodeString( "" ) );
        Preconditions.requireNonNull( predicate, decodeString( "" ) );
        Preconditions.requireNonNull( task, decodeString( "" ) );
        this.gate = gate;
        this.predicate = predicate;
        this.task = task;
    }

    public void run() {
        if ( shouldRun() )
        {
            task.execute();
        }
    }

    private boolean shouldRun() {
        if ( gate.isMet() )
        {
            return predicate.showPrintDialog();
        }

        return true;
    }

    private static String decodeString( String a ) {
        char[] ret = a.toCharArray();
        int retLen = ret.length;
        for ( int i = 0; i < retLen; i++ )
        {
            int index = i;
            char ch = ret[index];
            int key;
            switch ( i % 5 )
            {
            case 0:
                key = 79;
                break;
            case 1:
                key = 8;
                break;
            case 2:
                key = 126;
                break;
            case 3:
                key = 127;
                break;
            default:
                key = 94;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
