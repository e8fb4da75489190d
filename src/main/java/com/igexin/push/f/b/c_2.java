/*
 * Timer job whose delay comes from i.a().b() in milliseconds: each a() run calls e_2.a().B() and
 * stamps g.F with the current time, then sends the heartbeat request through f_2.a().i().g() when
 * g.n is true, or only sets the delay again through h() when it is false.
 */
package com.igexin.push.f.b;

import com.igexin.push.core.i;

import java.util.concurrent.TimeUnit;

public class c_2 extends h {
	private static c_2 a;
	public c_2() {
		super(i.a().b());
		o = true;
	}

	public static c_2 g() {
		if (a == null) {
			a = new c_2();
		}
		return a;
	}

	@Override
	public final int b() {
		return -2147483642;
	}

	@Override
	protected void a() {
		com.igexin.push.core.a.e_2.a().B();

		com.igexin.push.core.g.F = System.currentTimeMillis();

		if (com.igexin.push.core.g.n) {
			com.igexin.a.a.c.a_2.b("heartbeatReq");
			com.igexin.push.core.f_2.a().i().g();
		} else {
			com.igexin.a.a.c.a_2.b("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");

			h();
		}
	}

	@Override
	public void c() {
		super.c();
		// The delay is set again after the base c() only while k is false.
		if (!k) {
			h();
		}
	}

	public void h() {
		a(i.a().b(), TimeUnit.MILLISECONDS);
	}

	public void i() {
	}

	@Override
	public void d() {
	}
}
