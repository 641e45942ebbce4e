#!/usr/bin/env python3
"""Prepares the Maven build (phase generate-sources):

1. copies src/main/java, less the files named in build/exclude.txt, to target/build-src;
2. unpacks the AARs that Maven copied to target/aars (and target/aars-test) and puts
   their classes on the class path (target/classes, or target/test-classes for test-only ones);
3. links the app's res and every AAR's res with Debian's aapt into target/resources.ap_,
   making a final-constant R for com.ralrimex.add and ic.base, and an R for each AAR's package;
4. writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(top, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ralrimex.add'


def copy_sources():
    src = os.path.join(top, 'src/main/java')
    out = os.path.join(target, 'build-src')
    excluded = set()
    with open(os.path.join(top, 'build/exclude.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, name), dest)


def unzip_classes(jar, into):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir():
                continue
            if info.filename.startswith('META-INF/') and not info.filename.endswith('.kotlin_module'):
                continue
            z.extract(info, into)


def unpack_aars():
    # Classes of files since left out must not stay behind for the next compile to find.
    for classes in ('classes', 'test-classes'):
        shutil.rmtree(os.path.join(target, classes), ignore_errors=True)
    aars = []
    for folder, classes in (('aars', 'classes'), ('aars-test', 'test-classes')):
        directory = os.path.join(target, folder)
        if not os.path.isdir(directory):
            continue
        for name in sorted(os.listdir(directory)):
            if not name.endswith('.aar'):
                continue
            if folder == 'aars-test' and os.path.exists(os.path.join(target, 'aars', name)):
                continue
            unpacked = os.path.join(target, 'aar', name[:-4])
            if not os.path.isdir(unpacked):
                with zipfile.ZipFile(os.path.join(directory, name)) as z:
                    z.extractall(unpacked)
            into = os.path.join(target, classes)
            os.makedirs(into, exist_ok=True)
            jars = [os.path.join(unpacked, 'classes.jar')]
            libs = os.path.join(unpacked, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    unzip_classes(jar, into)
            if folder == 'aars':
                aars.append(unpacked)
    return aars


def sanitise(text):
    """Rewrites what Debian's old aapt rejects in newer AAR resources."""
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def aar_res(aars):
    dirs = []
    for unpacked in aars:
        res = os.path.join(unpacked, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        clean = os.path.join(target, 'aar-res', os.path.basename(unpacked))
        if not os.path.isdir(clean):
            shutil.copytree(res, clean)
            for root, _, files in os.walk(clean):
                for name in files:
                    if name.endswith('.xml'):
                        path = os.path.join(root, name)
                        with open(path, encoding='utf-8') as f:
                            text = f.read()
                        if os.path.basename(root).startswith('values'):
                            fixed = sanitise(text)
                        else:  # an id used before the line that declares it
                            fixed = text.replace('"@id/', '"@+id/')
                        if fixed != text:
                            with open(path, 'w', encoding='utf-8') as f:
                                f.write(fixed)
        dirs.append(clean)
    return dirs


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, own, merged, out):
    types = {}
    for (kind, name) in own:
        if (kind, name) in merged:
            types.setdefault(kind, []).append(name)
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(types):
        lines.append('  public static final class %s {' % kind)
        for name in sorted(types[kind]):
            java_type, value = merged[(kind, name)]
            lines.append('    public static %s %s = %s;' % (java_type, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def link_resources(aars):
    manifest = os.path.join(top, 'src/main/AndroidManifest.xml')
    gen = os.path.join(target, 'generated-sources/r')
    symbols = os.path.join(target, 'r-symbols')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', os.path.join(top, 'src/main/res')]
    for res in aar_res(aars):
        cmd += ['-S', res]
    assets = os.path.join(top, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '--extra-packages', 'ic.base', '-J', gen,
            '--output-text-symbols', symbols, '-F', apk]
    subprocess.run(cmd, check=True)
    merged = read_symbols(os.path.join(symbols, 'R.txt'))
    packages = {}
    for unpacked in aars:
        r_txt = os.path.join(unpacked, 'R.txt')
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        package = package_of(os.path.join(unpacked, 'AndroidManifest.xml'))
        if package not in (APP_PACKAGE, 'ic.base'):
            packages.setdefault(package, {}).update(read_symbols(r_txt))
    for package, own in packages.items():
        write_library_r(package, own, merged, gen)
    return manifest, apk


def write_test_config(manifest, apk):
    folder = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    copy_sources()
    aars = unpack_aars()
    manifest, apk = link_resources(aars)
    write_test_config(manifest, apk)


if __name__ == '__main__':
    sys.exit(main())
