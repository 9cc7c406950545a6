/*
 * Coroutine body that queries purchases again on the given repository. create builds a fresh copy
 * bound to the new completion. invoke builds one and runs its body at once with Unit. The body
 * rethrows a failed resume value before it calls queryPurchases. The body never suspends, so it
 * always finishes with Unit.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BillingRepository2 repository;

   public ConnectCoroutine(BillingRepository2 billingRepository2, Continuation completion) {
      super(2, completion);
      this.repository = billingRepository2;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ConnectCoroutine(this.repository, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ConnectCoroutine coroutine = (ConnectCoroutine) this.create(p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      ResultKt.throwOnFailure(obj);
      this.repository.queryPurchases();
      return Unit.INSTANCE;
   }
}
