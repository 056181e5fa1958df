/*
 * Stand-in for the native library libwelrevik, which this project does not have. It exports the
 * functions that UniffiLib declares and does the client's work over plain TCP: it tries each
 * gateway address in order, sends "<publisherId> <deviceId>" and reads "<gatewayId> <clientKey>".
 * It speaks no TLS (the CA settings are read past) and proxies no traffic.
 */
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct { int64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef void (*Callback)(uint64_t, int8_t);
enum { STOPPED = 1, STARTING, RUNNING, STOPPING }; /* ClientState's wire index */

typedef struct {
    int refs, state, fd, naddrs;
    uint32_t connect_ms, start_ms;
    char *publisher, *device, **addrs, *gateway, *key;
} Client;

typedef struct Future {
    pthread_t thread;
    Client *client;
    void (*call)(Client *, RustCallStatus *);
    RustCallStatus status;
    int done;
    Callback callback;
    uint64_t data;
} Future;

/* One lock guards every client's and future's shared fields; nothing blocks while holding it. */
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
#define LOCKED(stmt) do { pthread_mutex_lock(&mu); stmt; pthread_mutex_unlock(&mu); } while (0)

RustBuffer ffi_welrevik_rustbuffer_alloc(int64_t size, RustCallStatus *st) {
    return (RustBuffer){size, 0, calloc(size ? size : 1, 1)};
}

void ffi_welrevik_rustbuffer_free(RustBuffer buf, RustCallStatus *st) { free(buf.data); }

static void put32(uint8_t *p, uint32_t v) { p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v; }

static uint32_t get32(uint8_t **p) {
    *p += 4;
    return (uint32_t)(*p)[-4] << 24 | (*p)[-3] << 16 | (*p)[-2] << 8 | (*p)[-1];
}

static char *get_string(uint8_t **p) {
    uint32_t n = get32(p);
    *p += n;
    return strndup((char *)*p - n, n);
}

static char *get_optional(uint8_t **p) { return *(*p)++ ? get_string(p) : NULL; }

/* A buffer holding `head` (head_len bytes: a tag or an i32 index), then the string s if any. */
static RustBuffer buffer(uint32_t head, int head_len, const char *s) {
    size_t n = s ? strlen(s) : 0, len = head_len + (s ? 4 + n : 0);
    RustBuffer b = ffi_welrevik_rustbuffer_alloc(len, NULL);
    b.len = len;
    if (head_len == 4) put32(b.data, head); else b.data[0] = head;
    if (s) { put32(b.data + head_len, n); memcpy(b.data + head_len + 4, s, n); }
    return b;
}

static void fail(RustCallStatus *st, const char *reason) {
    st->code = 1;
    st->error_buf = buffer(1, 4, reason); /* ProxyError::Failed { reason } */
}

/* Drops one reference; the last closes the connection and frees the client. */
static void drop(Client *c) {
    int last;
    LOCKED(last = --c->refs == 0);
    if (!last) return;
    if (c->fd >= 0) close(c->fd);
    for (int i = 0; i < c->naddrs; i++) free(c->addrs[i]);
    free(c->addrs); free(c->publisher); free(c->device); free(c->gateway); free(c->key); free(c);
}

void *uniffi_welrevik_fn_constructor_proxyclient_new(RustBuffer config, RustCallStatus *st) {
    Client *c = calloc(1, sizeof *c);
    uint8_t *p = config.data;
    c->refs = 1; c->state = STOPPED; c->fd = -1;
    c->publisher = get_string(&p);
    c->naddrs = get32(&p);
    c->addrs = calloc(c->naddrs, sizeof *c->addrs);
    for (int i = 0; i < c->naddrs; i++) c->addrs[i] = get_string(&p);
    free(get_optional(&p)); /* caCertPath */
    free(get_optional(&p)); /* caCertPem */
    c->start_ms = *p++ ? get32(&p) : 10000;
    c->connect_ms = *p++ ? get32(&p) : 5000;
    c->device = get_optional(&p); /* deviceName, sdk and app follow, unused */
    free(config.data);
    if (*c->publisher && c->naddrs) return c;
    fail(st, *c->publisher ? "no gateway address" : "publisher id is empty");
    drop(c);
    return NULL;
}

void *uniffi_welrevik_fn_clone_proxyclient(Client *c, RustCallStatus *st) {
    LOCKED(c->refs++);
    return c;
}

void uniffi_welrevik_fn_free_proxyclient(Client *c, RustCallStatus *st) { drop(c); }

/* Connects to "host:port" within ms milliseconds; returns the socket or -1. */
static int dial(const char *addr, uint32_t ms) {
    const char *colon = strrchr(addr, ':');
    if (!colon) return -1;
    char *host = strndup(addr, colon - addr);
    struct addrinfo hints = {.ai_socktype = SOCK_STREAM}, *res, *a;
    int fd = -1, err = 0;
    socklen_t len = sizeof err;
    if (getaddrinfo(host, colon + 1, &hints, &res) == 0) {
        for (a = res; a && fd < 0; a = a->ai_next) {
            fd = socket(a->ai_family, SOCK_STREAM, 0);
            fcntl(fd, F_SETFL, O_NONBLOCK);
            struct pollfd pfd = {fd, POLLOUT};
            if ((connect(fd, a->ai_addr, a->ai_addrlen) && errno != EINPROGRESS) || poll(&pfd, 1, ms) != 1
                || getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) || err) {
                close(fd);
                fd = -1;
            }
        }
        freeaddrinfo(res);
    }
    free(host);
    return fd;
}

/* Sends the client's line and reads "<gatewayId> <clientKey>", waiting at most ms each time. */
static int handshake(Client *c, int fd, char *gateway, char *key) {
    char line[512];
    size_t n = 0;
    ssize_t r;
    snprintf(line, sizeof line, "%s %s\n", c->publisher, c->device ? c->device : "-");
    struct pollfd pfd = {fd, POLLIN};
    if (send(fd, line, strlen(line), MSG_NOSIGNAL) < 0) return 0;
    while (n < sizeof line - 1 && !memchr(line, '\n', n) && poll(&pfd, 1, c->start_ms) == 1) {
        if ((r = recv(fd, line + n, sizeof line - 1 - n, 0)) <= 0) return 0;
        n += r;
    }
    line[n] = 0;
    return memchr(line, '\n', n) && sscanf(line, "%255s %255s", gateway, key) == 2;
}

/* Connects to the first gateway that answers; a client that is not stopped is left as it is. */
static void start(Client *c, RustCallStatus *st) {
    char gateway[256], key[256];
    int fd = -1, stopped;
    LOCKED(if ((stopped = c->state == STOPPED)) c->state = STARTING);
    if (!stopped) return;
    for (int i = 0; fd < 0 && i < c->naddrs; i++) {
        fd = dial(c->addrs[i], c->connect_ms);
        if (fd >= 0 && !handshake(c, fd, gateway, key)) { close(fd); fd = -1; }
    }
    if (fd < 0) {
        LOCKED(c->state = STOPPED);
        fail(st, "no gateway answered");
    } else LOCKED(c->fd = fd; free(c->gateway); c->gateway = strdup(gateway);
           free(c->key); c->key = strdup(key); c->state = RUNNING);
}

/* Closes the connection; the client key stays. */
static void stop(Client *c, RustCallStatus *st) {
    LOCKED(if (c->fd >= 0) {
        c->state = STOPPING;
        close(c->fd);
        c->fd = -1;
        free(c->gateway);
        c->gateway = NULL;
        c->state = STOPPED;
    });
}

/* Each method consumes the reference that it is handed. */
void uniffi_welrevik_fn_method_proxyclient_start_blocking(Client *c, RustCallStatus *st) { start(c, st); drop(c); }

void uniffi_welrevik_fn_method_proxyclient_stop_blocking(Client *c, RustCallStatus *st) { stop(c, st); drop(c); }

int8_t uniffi_welrevik_fn_method_proxyclient_connected(Client *c, RustCallStatus *st) {
    char byte;
    ssize_t r;
    LOCKED(r = c->fd < 0 ? 0 : recv(c->fd, &byte, 1, MSG_PEEK | MSG_DONTWAIT));
    drop(c);
    return r > 0 || (r < 0 && errno == EAGAIN); /* 0: no connection, or the gateway closed it */
}

/* One field as a fresh buffer: the state's index, or the optional string *s. */
static RustBuffer field(Client *c, char **s) {
    RustBuffer b;
    LOCKED(b = s ? buffer(*s != NULL, 1, *s) : buffer(c->state, 4, NULL));
    drop(c);
    return b;
}

RustBuffer uniffi_welrevik_fn_method_proxyclient_state(Client *c, RustCallStatus *st) { return field(c, NULL); }

RustBuffer uniffi_welrevik_fn_method_proxyclient_gateway_id(Client *c, RustCallStatus *st) { return field(c, &c->gateway); }

RustBuffer uniffi_welrevik_fn_method_proxyclient_client_key(Client *c, RustCallStatus *st) { return field(c, &c->key); }

/* A future runs its call on a thread of its own, then wakes the poller that waits, if any. */
static void *run(void *arg) {
    Future *f = arg;
    Callback callback;
    f->call(f->client, &f->status);
    drop(f->client);
    LOCKED(f->done = 1; callback = f->callback);
    if (callback) callback(f->data, 0);
    return NULL;
}

static uint64_t spawn(Client *c, void (*call)(Client *, RustCallStatus *)) {
    Future *f = calloc(1, sizeof *f);
    f->client = c;
    f->call = call;
    pthread_create(&f->thread, NULL, run, f);
    return (uintptr_t)f;
}

uint64_t uniffi_welrevik_fn_method_proxyclient_start(Client *c) { return spawn(c, start); }

uint64_t uniffi_welrevik_fn_method_proxyclient_stop(Client *c) { return spawn(c, stop); }

void ffi_welrevik_rust_future_poll_void(uint64_t handle, Callback callback, uint64_t data) {
    Future *f = (Future *)(uintptr_t)handle;
    int done;
    LOCKED(if (!(done = f->done)) { f->callback = callback; f->data = data; });
    if (done) callback(data, 0);
}

void ffi_welrevik_rust_future_complete_void(uint64_t handle, RustCallStatus *st) {
    *st = ((Future *)(uintptr_t)handle)->status;
}

void ffi_welrevik_rust_future_free_void(uint64_t handle) {
    Future *f = (Future *)(uintptr_t)handle;
    pthread_join(f->thread, NULL);
    free(f);
}
