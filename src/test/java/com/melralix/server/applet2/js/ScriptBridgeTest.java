package com.melralix.server.applet2.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.melralix.server.ThreadDispatcher;
import com.melralix.server.applet2.AppletThreadContext;
import com.melralix.server.applet2.js.dispatch.ScriptExecutor;
import com.melralix.server.applet2.js.dispatch.ScriptRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Page script calling Java: the overload chosen, the arguments converted, the result sent back. */
public class ScriptBridgeTest {

   public static class Target {
      /**
       * These are static because the Target instance is created through convert, so nested can
       * reach them only without a reference to the test.
       */
      public static Thread caller;
      public static ScriptExecutor executor;
      public int count;
      public String label;

      public String pick(int i) { return "int " + i; }
      public String pick(double d) { return "double " + d; }
      public String name(Object o) { return "object"; }
      public String name(String s) { return "string " + s; }
      public String tie(int i) { return "int"; }
      public String tie(long l) { return "long"; }
      public int half(int i) { return i / 2; }
      public double twice(double d) { return d * 2; }
      public String text(String s) { return s; }
      public boolean flag() { return true; }
      public Integer boxed() { return Integer.valueOf(7); }
      public String nothing() { return null; }
      public Object fail() { throw new IllegalStateException("broken"); }
      public Object list() { return new ArrayList(Arrays.asList("a")); }

      /** Calls back into the page while the page waits for this call. */
      public boolean nested() {
         Object ran = executor.invoke(new ScriptRequest() {
            public Object execute() {
               return Thread.currentThread();
            }
         });
         // This is true only when the nested request ran on the thread that made the outer call,
         // while the outer call itself ran on another thread.
         return ran == caller && Thread.currentThread() != caller;
      }
   }

   private ScriptExecutor executor;
   private ScriptableObject target;

   @Before
   public void setUp() {
      // The applet threads use the test's own thread group and class loader, so Target resolves
      // without a sandboxed loader.
      AppletThreadContext threads = new AppletThreadContext(Thread.currentThread().getThreadGroup(), getClass().getClassLoader());
      executor = new ScriptExecutor(threads, new ThreadDispatcher(new Object()));
      Target.executor = executor;
      target = new DefaultValueBridge(executor).getScope().convert(new Target());
   }

   @After
   public void tearDown() {
      // Each test shuts its executor down so script threads do not outlive it.
      executor.shutdown();
   }

   private Variant call(String name, Object... args) {
      return target.callMethod(name, args);
   }

   private Variant field(String name, Object value) {
      target.setProperty(name, 0, value);
      return target.getProperty(name, 0);
   }

   @Test
   public void choosesTheClosestOverload() {
      assertEquals("double 2.5", call("pick", Double.valueOf(2.5)).getValue());
      assertEquals("string x", call("name", "x").getValue());
      // Boolean matches no String overload, so the call falls back to the Object one.
      assertEquals("object", call("name", Boolean.TRUE).getValue());
      // A whole number fitting both int and long, or both int and double, is refused as ambiguous
      // instead of being resolved.
      try {
         call("tie", Double.valueOf(1));
         fail();
      } catch (IllegalArgumentException e) {
      }
      try {
         call("pick", Integer.valueOf(1));
         fail();
      } catch (IllegalArgumentException e) {
      }
   }

   @Test
   public void convertsArgumentsToTheParameterTypes() {
      // 7.9 is truncated to 7 before half runs, giving 3; true converts to 1, so twice gives 2.
      assertEquals(3.0, call("half", Double.valueOf(7.9)).getNumber(), 0);
      assertEquals(2.0, call("twice", Boolean.TRUE).getNumber(), 0);
      // On an int field the string "42" parses to 42, and null becomes 0.
      assertEquals(42.0, field("count", "42").getNumber(), 0);
      assertEquals(0.0, field("count", null).getNumber(), 0);
      assertEquals("true", field("label", Boolean.TRUE).getValue());
   }

   @Test
   public void sendsResultsBackByKind() {
      // An int result comes back with kind 'd', like double. A boolean comes back as 'b' with the
      // number 1.
      assertEquals('d', call("half", Double.valueOf(4)).getKind());
      Variant flag = call("flag");
      assertEquals('b', flag.getKind());
      assertEquals(1.0, flag.getNumber(), 0);
      assertEquals('s', call("text", "t").getKind());
      assertEquals('n', call("nothing").getKind());
      Variant boxed = call("boxed");
      // A boxed Integer is not unwrapped; it returns as a wrapped object whose Java type is
      // Integer.
      assertEquals('o', boxed.getKind());
      assertSame(Integer.class, ((ScriptableObject) boxed.getValue()).getJavaType());
      Variant error = call("fail");
      // A thrown exception becomes kind 'x' with its toString as the value, instead of reaching
      // the caller.
      assertEquals('x', error.getKind());
      assertEquals("java.lang.IllegalStateException: broken", error.getValue());
   }

   /** Methods of a non-public JDK class (an ArrayList iterator) are called through their public interface. */
   @Test
   public void callsMethodsOfNonPublicJdkClasses() {
      ScriptableObject list = (ScriptableObject) call("list").getValue();
      ScriptableObject iterator = (ScriptableObject) list.callMethod("iterator", new Object[0]).getValue();
      assertEquals(1.0, iterator.callMethod("hasNext", new Object[0]).getNumber(), 0);
      assertEquals("a", iterator.callMethod("next", new Object[0]).getValue());
   }

   /** The call runs on the script thread; its call back into the page runs on the thread waiting for it. */
   @Test
   public void handsNestedCallsToTheWaitingThread() throws Exception {
      Target.caller = Thread.currentThread();
      assertEquals(1.0, call("nested").getNumber(), 0);
      // An array is used because the anonymous thread can only write through a final local.
      final Throwable[] refused = new Throwable[1];
      Thread other = new Thread() {
         public void run() {
            try {
               // A thread that is neither the script thread nor one waiting on it has its call
               // refused.
               call("flag");
            } catch (RuntimeException e) {
               refused[0] = e;
            }
         }
      };
      other.start();
      other.join();
      assertEquals(true, refused[0] != null);
   }

   @Test
   public void failsCallsAfterShutdown() {
      call("flag");
      executor.shutdown();
      // After shutdown a call comes back as an 'x' error instead of throwing.
      assertEquals('x', call("flag").getKind());
   }
}
