#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for.

Usage: android.py <project dir> <build dir> <excluded list>
  1. stages src/main/java minus the patterns of the excluded list (build/excluded.txt; several lists joined with ':';
     a line '!pattern' keeps what the other lines exclude) into <build dir>/staged/src;
  2. extracts the classes of the AARs that maven-dependency-plugin copied to target/aar/{main,test}
     into target/classes and target/test-classes;
  3. merges the app's res with the AARs' res, adapted to Debian's API-29 framework-res.apk,
     and runs aapt: R for com.dalriza.sanatan, resources.ap_ for Robolectric, and an R class
     for every library package with the app's ids;
  4. writes com/android/tools/test_config.properties for Robolectric.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1])
T = os.path.abspath(sys.argv[2])
EXCLUDED = sys.argv[3]
APP_PACKAGE = 'com.dalriza.sanatan'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')


def ant_match(path, pattern):
    rx = ''
    i = 0
    while i < len(pattern):
        if pattern.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif pattern.startswith('**', i):
            rx += '.*'; i += 2
        elif pattern[i] == '*':
            rx += '[^/]*'; i += 1
        elif pattern[i] == '?':
            rx += '[^/]'; i += 1
        else:
            rx += re.escape(pattern[i]); i += 1
    if pattern.endswith('/'):
        rx += '.*'
    return re.fullmatch(rx, path) is not None


def stage_sources():
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(T, 'staged/src')
    patterns, keep = [], []
    for listing in EXCLUDED.split(os.pathsep):
        if os.path.exists(listing):
            for line in open(listing, encoding='utf-8'):
                line = line.split('#', 1)[0].strip()
                if line.startswith('!'):
                    keep.append(line[1:])
                elif line:
                    patterns.append(line)
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, '/')
            if not any(ant_match(rel, p) for p in patterns) or any(ant_match(rel, p) for p in keep):
                wanted.add(rel)
    for d, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dst).replace(os.sep, '/')
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, o = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(o) or os.path.getmtime(o) < os.path.getmtime(s):
            os.makedirs(os.path.dirname(o), exist_ok=True)
            shutil.copy2(s, o)


def aars(kind):
    return sorted(glob.glob(os.path.join(T, 'aar', kind, '**/*.aar'), recursive=True))


def extract_jar(data, out, tag, services):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            if n.startswith('META-INF/services/'):
                services.setdefault(n, []).append(z.read(n))
                continue
            target = n
            if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                target = 'META-INF/%s-%s' % (tag, os.path.basename(n))
            elif n.startswith('META-INF/') and not n.endswith('.version'):
                continue
            p = os.path.join(out, target)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(z.read(n))


def extract_aars():
    """Returns [(package, res dir or None, R.txt text)] of the main AARs."""
    import io
    libs = []
    main_names = set()
    for kind, out in (('main', os.path.join(T, 'classes')), ('test', os.path.join(T, 'test-classes'))):
        stamp = os.path.join(T, 'aar', kind + '.extracted')
        done = set(open(stamp).read().split()) if os.path.exists(stamp) else set()
        services = {}
        for a in aars(kind):
            name = os.path.basename(a)
            if kind == 'test' and name in main_names:
                continue
            if kind == 'main':
                main_names.add(name)
            tag = name[:-4]
            unpacked = os.path.join(T, 'aar', 'unpacked', tag)
            with zipfile.ZipFile(a) as z:
                if kind == 'main':
                    if not os.path.isdir(unpacked):
                        for n in z.namelist():
                            if n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                                z.extract(n, unpacked)
                    m = open(os.path.join(unpacked, 'AndroidManifest.xml'), encoding='utf-8').read() \
                        if os.path.exists(os.path.join(unpacked, 'AndroidManifest.xml')) else ''
                    pkg = re.search(r'package="([^"]+)"', m)
                    rtxt = os.path.join(unpacked, 'R.txt')
                    res = os.path.join(unpacked, 'res')
                    if pkg:
                        libs.append((pkg.group(1), res if os.path.isdir(res) else None,
                                     open(rtxt).read() if os.path.exists(rtxt) else ''))
                if name not in done:
                    done.add(name)
                    for n in z.namelist():
                        if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                            extract_jar(io.BytesIO(z.read(n)), out, tag, services)
        for n, parts in services.items():
            p = os.path.join(out, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'ab') as f:
                f.write(b'\n'.join(x.rstrip(b'\n') for x in parts) + b'\n')
        open(stamp, 'w').write('\n'.join(sorted(done)))
    return libs


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x01[0-9a-f]+ android:attr/(\w+)', out))


def version_qualifier(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def adapt_res(src, dst, known):
    """Copies a library's res dir, adapted for aapt and the API-29 framework."""
    def drop_attr(m):
        return m.group(0) if m.group(1) in known else ''
    for folder in os.listdir(src):
        if version_qualifier(folder) >= 30:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            s, o = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(o), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(s, o)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = x.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>') \
                if 'declare-styleable' in x else x
            x = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in known else '', x)
            x = re.sub(r'<attr name="android:(\w+)"\s*/>', drop_attr, x)
            x = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known or
                       m.group(1) in ('name', 'id') else '', x)
            open(o, 'w', encoding='utf-8').write(x)


def r_symbols(text):
    ids, arrays = {}, {}
    for line in text.splitlines():
        p = line.split(' ', 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            arrays[p[2]] = p[3]
        else:
            ids[(p[1], p[2])] = p[3]
    return ids, arrays


def write_r(gen, pkg, rtxt, app_ids, app_arrays):
    by_type = {}
    for line in rtxt.splitlines():
        p = line.split(' ', 3)
        if len(p) < 4:
            continue
        t, typ, name = p[0], p[1], p[2]
        if t == 'int[]':
            if name in app_arrays:
                by_type.setdefault(typ, []).append('public static int[] %s = %s;' % (name, app_arrays[name]))
        elif (typ, name) in app_ids:
            by_type.setdefault(typ, []).append('public static int %s = %s;' % (name, app_ids[(typ, name)]))
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, lines in sorted(by_type.items()):
            f.write('  public static final class %s {\n    %s\n  }\n' % (typ, '\n    '.join(lines)))
        f.write('}\n')


def resources(libs):
    rdir = os.path.join(T, 'res')
    gen = os.path.join(T, 'staged/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    known = framework_attrs()
    dirs = []
    app_res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(app_res):
        dirs.append(app_res)
    for pkg, res, _ in libs:
        if res is None:
            continue
        out = os.path.join(rdir, 'lib', os.path.basename(os.path.dirname(res)))
        if not os.path.isdir(out):
            os.makedirs(out)
            adapt_res(res, out, known)
        if any(files for _, _, files in os.walk(out)):
            dirs.append(out)
    assets = os.path.join(ROOT, 'src/main/assets')
    symbols = os.path.join(rdir, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(rdir, 'resources.ap_'),
           '--output-text-symbols', symbols, '--min-sdk-version', '24', '--target-sdk-version', '35',
           '--custom-package', APP_PACKAGE]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in dirs:
        cmd += ['-S', d]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.exit(run.stdout + run.stderr)
    app_ids, app_arrays = r_symbols(open(os.path.join(symbols, 'R.txt')).read())
    for pkg, _, rtxt in libs:
        if pkg != APP_PACKAGE and rtxt:
            write_r(gen, pkg, rtxt, app_ids, app_arrays)
    props = os.path.join(T, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % os.path.join(rdir, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


stage_sources()
resources(extract_aars())
