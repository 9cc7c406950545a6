package app.billing;

import coroutinebase.SuspendLambda;

import continuations.Continuation2;

import kotlin.Unit;

import functions.PlayPauseCallback;

import results.ResultChecks;

public final class ConnectCoroutine extends SuspendLambda implements PlayPauseCallback {
   public final BillingRepository2 repository;

   public ConnectCoroutine(BillingRepository2 billingRepository2, Continuation2 completion) {
      super(2, completion);
      this.repository = billingRepository2;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      return new ConnectCoroutine(this.repository, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ConnectCoroutine coroutine = (ConnectCoroutine) this.create(p1, (Continuation2) p2);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      ResultChecks.throwOnFailure(obj);
      this.repository.queryPurchases();
      return Unit.INSTANCE;
   }
}
