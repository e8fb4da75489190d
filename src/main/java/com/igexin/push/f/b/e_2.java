/*
 * Polling job: h() submits it to c_2.b() once, guarded by the flag b, and sets the delay to m.I
 * ms; each a() run sets that delay again first, then acts only when g.n is false, g.i, g.j and g.k
 * are true, e_2.a().a(now) returns false and push.util.a_2.b() is true, in which case it calls
 * push.d.b_2.a().g(), sets g.E to 100 and calls g.g().h().
 */
package com.igexin.push.f.b;

import com.igexin.push.config.m;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 extends h {
    /**
     * m.I is copied once, when the object is built, so later changes to m.I are not seen here.
     */
    private long a = m.I;
	private AtomicBoolean b = new AtomicBoolean(false);

	public e_2() {
		super(604800000L);
		o = true;
	}

    public static e_2 g() {
		return f_2.a;
	}

    /**
     * 启动定时轮询操作
     */
    public void h() {
        if (!b.get()) {
	        com.igexin.a.a.b.c_2.b().a(this, false, true);
	        b.set(true);
        }

        a(this.a);
    }

    // 一周后再执行
    public void i() {
    	// 604800000 ms is seven days.
    	a(604800000L, TimeUnit.MILLISECONDS);
    }

	private void a(long interval) {
		a(interval, TimeUnit.MILLISECONDS);
	}

    @Override
	public int b() { return 20160629; }

	@Override
	protected void a() {
    	a(this.a, TimeUnit.MILLISECONDS);
    	boolean br = com.igexin.push.core.a.e_2.a().a(System.currentTimeMillis());
    	if (!com.igexin.push.core.g.n && com.igexin.push.core.g.i && com.igexin.push.core.g.j
    			&& com.igexin.push.core.g.k && !com.igexin.push.core.g.n && !br && com.igexin.push.util.a_2.b()) {
    		com.igexin.a.a.c.a_2.b("PollingTimerTask|run = true");

            com.igexin.push.d.b_2.a().g();
            com.igexin.push.core.g.E = 100L;
            g.g().h();
    	}
	}
}
